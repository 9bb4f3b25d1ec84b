package unnamed;

import java.time.Instant;

/** A span of time the guide shows. */
public final class TimeWindow {
    public final Instant start;
    public final Instant end;

    public TimeWindow(Instant start, Instant end) {
        this.start = start;
        this.end = end;
    }
}
