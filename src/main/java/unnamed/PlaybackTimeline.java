package unnamed;

import java.util.Objects;

/**
 * The player's window as the timeline UI shows it: whether it is dynamic and live, the live range
 * (start 0 and duration), the position, the position within the live window and the window's
 * wall-clock start.
 */
public final class PlaybackTimeline {
    public final boolean dynamic;
    public final boolean live;
    public final Long liveStart;
    public final Long liveDuration;
    public final long position;
    public final Long livePosition;
    public final Long windowStartMs;

    public PlaybackTimeline(boolean dynamic, boolean live, Long liveStart, Long liveDuration, long position, Long livePosition,
            Long windowStartMs) {
        this.dynamic = dynamic;
        this.live = live;
        this.liveStart = liveStart;
        this.liveDuration = liveDuration;
        this.position = position;
        this.livePosition = livePosition;
        this.windowStartMs = windowStartMs;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlaybackTimeline)) return false;
        PlaybackTimeline t = (PlaybackTimeline) o;
        return dynamic == t.dynamic && live == t.live && Objects.equals(liveStart, t.liveStart)
                && Objects.equals(liveDuration, t.liveDuration) && position == t.position
                && Objects.equals(livePosition, t.livePosition) && Objects.equals(windowStartMs, t.windowStartMs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dynamic, live, liveStart, liveDuration, position, livePosition, windowStartMs);
    }
}
