/*
 * Buffering limits for one engine role: minimum and maximum buffer time, time buffered before
 * playback starts fresh or after a rebuffer, a byte target, whether time wins over size, and a
 * media buffer size.
 */
package unnamed;

/** Buffer durations and sizes of one engine role. */
public final class BufferConfig {
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;
    public final int targetBufferBytes;
    public final boolean prioritizeTimeOverSize;
    public final int mediaBufferSize;

    /**
     * Each parameter goes to its same-named field. The assignments below run in a different order,
     * which changes nothing.
     */
    public BufferConfig(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytes, boolean prioritizeTimeOverSize, int mediaBufferSize) {
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.minBufferMs = minBufferMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.maxBufferMs = maxBufferMs;
        this.targetBufferBytes = targetBufferBytes;
        this.prioritizeTimeOverSize = prioritizeTimeOverSize;
        this.mediaBufferSize = mediaBufferSize;
    }
}
