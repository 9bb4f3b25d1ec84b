/*
 * Pairs a stream's video and audio TrackFormat as one value whose equality and hash cover both
 * fields.
 */
package unnamed;

import java.util.Objects;

/** The selected video and audio formats of a stream. */
public final class SubtitleData {
    public final TrackFormat videoFormat;
    public final TrackFormat audioFormat;

    public SubtitleData(TrackFormat videoFormat, TrackFormat audioFormat) {
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SubtitleData)) return false;
        SubtitleData s = (SubtitleData) o;
        // Objects.equals lets either format be null, and two nulls count as equal.
        return Objects.equals(videoFormat, s.videoFormat) && Objects.equals(audioFormat, s.audioFormat);
    }

    @Override
    public int hashCode() {
        return Objects.hash(videoFormat, audioFormat);
    }
}
