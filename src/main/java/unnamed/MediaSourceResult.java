/*
 * Records one stream probe for a channel. fromTracks fills the size, the size limit derived from
 * it and the mime types, and leaves the error fields null. failure leaves every media field null,
 * sets the limit to UNKNOWN and keeps the code and message. A result built by these factories
 * therefore carries media data or an error, never both.
 */
package unnamed;

/**
 * What probing a channel's stream found: the video size and mime types, or an error code and
 * message (timeout, malformed_stream, unsupported_stream, unreachable).
 */
public final class MediaSourceResult {
    public final String channelId;
    public final Integer width;
    public final Integer height;
    public final SizeLimit sizeLimit;
    public final String videoMimeType;
    public final String audioMimeType;
    public final String errorCode;
    public final String message;
    /**
     * Taken from the nowMs argument; no clock is read here.
     */
    public final long probedAtMs;

    public MediaSourceResult(String channelId, Integer width, Integer height, SizeLimit sizeLimit, String videoMimeType,
            String audioMimeType, String errorCode, String message, long probedAtMs) {
        this.channelId = channelId;
        this.width = width;
        this.height = height;
        this.sizeLimit = sizeLimit;
        this.videoMimeType = videoMimeType;
        this.audioMimeType = audioMimeType;
        this.errorCode = errorCode;
        this.message = message;
        this.probedAtMs = probedAtMs;
    }

    public static MediaSourceResult fromTracks(ProbedMedia media, String channelId, long nowMs) {
        return new MediaSourceResult(channelId, media.width, media.height, SizeLimit.of(media.width, media.height),
                media.videoMimeType, media.audioMimeType, null, null, nowMs);
    }

    public static MediaSourceResult failure(String channelId, String errorCode, String message, long nowMs) {
        return new MediaSourceResult(channelId, null, null, SizeLimit.UNKNOWN, null, null, errorCode, message, nowMs);
    }
}
