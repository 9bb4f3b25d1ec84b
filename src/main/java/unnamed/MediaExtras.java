package unnamed;

/**
 * Decoder statistics of an engine that reports them (libVLC's media stats): demux bitrate and
 * picture, audio-buffer and stream counters.
 */
public final class MediaExtras {
    public final Long demuxBitrate;
    public final int videoDecodedCount;
    public final int videoRenderedCount;
    public final int videoDroppedCount;
    public final int audioDecodedCount;
    public final int audioPlayedCount;
    public final int audioLostCount;
    public final int corruptedCount;
    public final int discontinuityCount;

    public MediaExtras(Long demuxBitrate, int videoDecodedCount, int videoRenderedCount, int videoDroppedCount, int audioDecodedCount,
            int audioPlayedCount, int audioLostCount, int corruptedCount, int discontinuityCount) {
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
