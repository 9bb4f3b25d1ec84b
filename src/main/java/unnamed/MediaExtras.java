/*
 * Holds one snapshot of decoder counters; every field is boxed so a value the engine did not
 * report can be null, and the constructor stores the values without checks.
 */
package unnamed;

/**
 * Decoder statistics of an engine that reports them (libVLC's media stats): demux bitrate and
 * picture, audio-buffer and stream counters.
 */
public final class MediaExtras {
    public final Long demuxBitrate;
    public final Integer videoDecodedCount;
    public final Integer videoRenderedCount;
    public final Integer videoDroppedCount;
    public final Integer audioDecodedCount;
    public final Integer audioPlayedCount;
    public final Integer audioLostCount;
    public final Integer corruptedCount;
    public final Integer discontinuityCount;

    public MediaExtras(Long demuxBitrate, Integer videoDecodedCount, Integer videoRenderedCount, Integer videoDroppedCount,
            Integer audioDecodedCount, Integer audioPlayedCount, Integer audioLostCount, Integer corruptedCount, Integer discontinuityCount) {
        this.demuxBitrate = demuxBitrate;
        this.videoDecodedCount = videoDecodedCount;
        this.videoRenderedCount = videoRenderedCount;
        this.videoDroppedCount = videoDroppedCount;
        this.audioDecodedCount = audioDecodedCount;
        this.audioPlayedCount = audioPlayedCount;
        this.audioLostCount = audioLostCount;
        this.corruptedCount = corruptedCount;
        this.discontinuityCount = discontinuityCount;
    }
}
