package unnamed;

/**
 * A playback error as an engine reports it: the media3 error code and its name, the message, the
 * failing decoder, the cause, the renderer, the audio sink state, and the error category.
 */
public final class ErrorEvent {
    public final Integer errorCode;
    public final String errorCodeName;
    public final String message;
    public final String codecName;
    public final String codecDescription;
    public final String diagnosticInfo;
    public final String secureDecoderRequired;
    public final String causeClass;
    public final String causeMessage;
    public final String rendererName;
    public final Integer rendererIndex;
    public final Integer formatSupport;
    public final Integer audioTrackState;
    public final Boolean recoverable;
    public final TrackFormat audioFormat;
    public final String category;

    public ErrorEvent(Integer errorCode, String errorCodeName, String message, String codecName, String codecDescription,
            String diagnosticInfo, String secureDecoderRequired, String causeClass, String causeMessage, String rendererName,
            Integer rendererIndex, Integer formatSupport, Integer audioTrackState, Boolean recoverable, TrackFormat audioFormat,
            String category) {
        this.errorCode = errorCode;
        this.errorCodeName = errorCodeName;
        this.message = message;
        this.codecName = codecName;
        this.codecDescription = codecDescription;
        this.diagnosticInfo = diagnosticInfo;
        this.secureDecoderRequired = secureDecoderRequired;
        this.causeClass = causeClass;
        this.causeMessage = causeMessage;
        this.rendererName = rendererName;
        this.rendererIndex = rendererIndex;
        this.formatSupport = formatSupport;
        this.audioTrackState = audioTrackState;
        this.recoverable = recoverable;
        this.audioFormat = audioFormat;
        this.category = category;
    }

    /**
     * Groups media3 error codes: 2xxx network/IO, 3xxx parsing, 4xxx decoder, 5xxx audio sink,
     * 6xxx DRM, 1002 behind the live window, anything else other.
     */
    public static String category(int errorCode) {
        if (errorCode == 1002) return "behind_live_window";
        if (errorCode >= 2000 && errorCode < 3000) return "network";
        if (errorCode >= 3000 && errorCode < 4000) return "parsing";
        if (errorCode >= 4000 && errorCode < 5000) return "decoder";
        if (errorCode >= 5000 && errorCode < 6000) return "audio_sink";
        if (errorCode >= 6000 && errorCode < 7000) return "drm";
        return "other";
    }
}
