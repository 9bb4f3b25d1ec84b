package unnamed;

/** The decoder that failed to initialise: name, its classification, diagnostics, secure flag. */
public final class ErrorInfo {
    public final String codecName;
    public final String codecDescription;
    public final String diagnosticInfo;
    public final String secureDecoderRequired;

    public ErrorInfo(String codecName, String codecDescription, String diagnosticInfo, String secureDecoderRequired) {
        this.codecName = codecName;
        this.codecDescription = codecDescription;
        this.diagnosticInfo = diagnosticInfo;
        this.secureDecoderRequired = secureDecoderRequired;
    }
}
