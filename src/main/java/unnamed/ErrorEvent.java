package unnamed;

/**
 * A playback error as an engine reports it. The field names are the ones PlaybackLayer reads:
 * errorType is the media3 error code's name, loadPhase/loadedLine/retryState the failing
 * decoder's name, description and diagnostics, causeType/causeDetail the cause's class and
 * message, errorDetail the renderer, retryDelaySeconds/loadLatencyMs its index and format support,
 * throughputKbps the audio track state, externalSubtitleLoaded whether the audio sink error is
 * recoverable, usedLine the error category (ErrorEvent.category).
 */
public final class ErrorEvent {
    public final Integer errorCode;
    public final String errorType;
    public final String message;
    public final String loadPhase;
    public final String loadedLine;
    public final String retryState;
    public final String secureDecoderRequired;
    public final String causeType;
    public final String causeDetail;
    public final String errorDetail;
    public final Integer retryDelaySeconds;
    public final Integer loadLatencyMs;
    public final Integer throughputKbps;
    public final Boolean externalSubtitleLoaded;
    public final TrackFormat audioFormat;
    public final String usedLine;

    public ErrorEvent(Integer errorCode, String errorType, String message, String loadPhase, String loadedLine,
            String retryState, String secureDecoderRequired, String causeType, String causeDetail, String errorDetail,
            Integer retryDelaySeconds, Integer loadLatencyMs, Integer throughputKbps, Boolean externalSubtitleLoaded,
            TrackFormat audioFormat, String usedLine) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.message = message;
        this.loadPhase = loadPhase;
        this.loadedLine = loadedLine;
        this.retryState = retryState;
        this.secureDecoderRequired = secureDecoderRequired;
        this.causeType = causeType;
        this.causeDetail = causeDetail;
        this.errorDetail = errorDetail;
        this.retryDelaySeconds = retryDelaySeconds;
        this.loadLatencyMs = loadLatencyMs;
        this.throughputKbps = throughputKbps;
        this.externalSubtitleLoaded = externalSubtitleLoaded;
        this.audioFormat = audioFormat;
        this.usedLine = usedLine;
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
