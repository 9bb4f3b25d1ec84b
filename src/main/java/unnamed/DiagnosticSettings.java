package unnamed;

/**
 * The diagnostics settings value kept in ConsentManager.store: the consent choice and the
 * collector address in use.
 */
public final class DiagnosticSettings {
    public final ConsentState consent;
    public final String collectorUrl;

    public DiagnosticSettings(ConsentState consent, String collectorUrl) {
        this.consent = consent;
        this.collectorUrl = collectorUrl;
    }

    /** A copy of current (or empty settings when there is none yet) with the given consent. */
    public static DiagnosticSettings withConsent(Object current, ConsentState consent) {
        String url = current instanceof DiagnosticSettings ? ((DiagnosticSettings) current).collectorUrl : null;
        return new DiagnosticSettings(consent, url);
    }
}
