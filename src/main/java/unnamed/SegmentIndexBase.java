package unnamed;

import java.util.List;

/**
 * A DASH segment index over numbered segments (a SegmentBase.MultiSegmentBase): initialization
 * segment, timescale and offsets, the first segment number (startNumber), an optional timeline and
 * the duration of each segment. ListSegmentIndex is the explicit-list kind.
 */
public abstract class SegmentIndexBase {

    public final SegmentInfo initialization;
    public final long timescale;
    public final long presentationTimeOffset;
    public final long startNumber;
    public final long endNumber;
    public final List segmentTimeline;
    public final long availabilityTimeOffsetUs;
    public final long timeShiftBufferDepthUs;
    public final long duration;

    public SegmentIndexBase(SegmentInfo initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, List segmentTimeline, long availabilityTimeOffsetUs, long timeShiftBufferDepthUs, long duration) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
        this.startNumber = startNumber;
        this.endNumber = endNumber;
        this.segmentTimeline = segmentTimeline;
        this.availabilityTimeOffsetUs = availabilityTimeOffsetUs;
        this.timeShiftBufferDepthUs = timeShiftBufferDepthUs;
        this.duration = duration;
    }

    /** The number of segments for a period of the given duration. */
    public abstract long getSegmentCount(long periodDurationUs);

    /** The segment with the given number. */
    public abstract SegmentInfo getSegment(SegmentContext representation, long segmentNum);

    /** True when every segment is listed (no template). */
    public abstract boolean isIndexExplicit();
}
