/*
 * Holds a cue list with its start time and duration, both in microseconds; the list is stored as
 * given.
 */
package unnamed;

import java.util.List;

/**
 * Cues shown from startTimeUs for durationUs.
 */
public final class TimeSpan {

    public final long startTimeUs;
    public final long durationUs;
    public final List cues;

    public TimeSpan(long startTimeUs, long durationUs, List cues) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.cues = cues;
    }
}
