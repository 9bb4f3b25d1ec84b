/*
 * Immutable record of a probe result; width and height are boxed so either may be null, as may
 * both MIME types.
 */
package unnamed;

/** The tracks a probe found in a stream. */
public final class ProbedMedia {
    public final Integer width;
    public final Integer height;
    public final String videoMimeType;
    public final String audioMimeType;

    public ProbedMedia(Integer width, Integer height, String videoMimeType, String audioMimeType) {
        this.width = width;
        this.height = height;
        this.videoMimeType = videoMimeType;
        this.audioMimeType = audioMimeType;
    }
}
