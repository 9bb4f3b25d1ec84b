package unnamed;

import java.util.Objects;

/**
 * What an engine publishes about its media: video size, selected formats, video decoder name,
 * audio and subtitle track states, bandwidth estimate and audio decoder name.
 */
public final class MediaInfoChange {
    public final Dimensions videoSize;
    public final SubtitleData trackFormats;
    public final String decoderName;
    public final DisplayInfo audioTracks;
    public final CueBuilder subtitleTracks;
    public final Long bitrate;
    public final String audioDecoderName;
    // Decoder counters of a libVLC engine (the stand-in has none); not part of equality.
    public MediaExtras extras;

    public MediaInfoChange(Dimensions videoSize, SubtitleData trackFormats, String decoderName, DisplayInfo audioTracks,
            CueBuilder subtitleTracks, Long bitrate, String audioDecoderName) {
        this.videoSize = videoSize;
        this.trackFormats = trackFormats;
        this.decoderName = decoderName;
        this.audioTracks = audioTracks != null ? audioTracks : new DisplayInfo();
        this.subtitleTracks = subtitleTracks != null ? subtitleTracks : new CueBuilder(null, null, 7);
        this.bitrate = bitrate;
        this.audioDecoderName = audioDecoderName;
    }

    /** Kotlin copy form: a set mask bit keeps the value of base for that field. */
    public static MediaInfoChange copy(MediaInfoChange base, Dimensions videoSize, SubtitleData trackFormats, String decoderName,
            DisplayInfo audioTracks, CueBuilder subtitleTracks, Long bitrate, String audioDecoderName, int mask) {
        return new MediaInfoChange(
                (mask & 1) != 0 ? base.videoSize : videoSize,
                (mask & 2) != 0 ? base.trackFormats : trackFormats,
                (mask & 4) != 0 ? base.decoderName : decoderName,
                (mask & 8) != 0 ? base.audioTracks : audioTracks,
                (mask & 16) != 0 ? base.subtitleTracks : subtitleTracks,
                (mask & 32) != 0 ? base.bitrate : bitrate,
                (mask & 64) != 0 ? base.audioDecoderName : audioDecoderName);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaInfoChange)) return false;
        MediaInfoChange m = (MediaInfoChange) o;
        return Objects.equals(videoSize, m.videoSize) && Objects.equals(trackFormats, m.trackFormats)
                && Objects.equals(decoderName, m.decoderName) && Objects.equals(audioTracks, m.audioTracks)
                && Objects.equals(subtitleTracks, m.subtitleTracks) && Objects.equals(bitrate, m.bitrate)
                && Objects.equals(audioDecoderName, m.audioDecoderName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(videoSize, trackFormats, decoderName, audioTracks, subtitleTracks, bitrate, audioDecoderName);
    }
}
