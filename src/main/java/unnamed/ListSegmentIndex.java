/*
 * Segment index backed by an explicit list with one entry per segment number, starting at
 * startNumber. The other constructor values go to the base class.
 */
package unnamed;

import java.util.List;

public final class ListSegmentIndex extends SegmentIndexBase {
    public final List segments;

    public ListSegmentIndex(SegmentInfo initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, List segmentTimeline, long availabilityTimeOffsetUs, List segments, long timeShiftBufferDepthUs, long duration) {
        super(initialization, timescale, presentationTimeOffset, startNumber, endNumber, segmentTimeline, availabilityTimeOffsetUs, timeShiftBufferDepthUs, duration);
        this.segments = segments;
    }

    @Override
    public final long getSegmentCount(long periodDurationUs) {
        // The count is the list size whatever the period duration.
        return this.segments.size();
    }

    @Override
    public final SegmentInfo getSegment(SegmentContext segmentContext, long segmentNum) {
        // Segment numbers are offset by startNumber: with startNumber 5, segment 7 is list element
        // 2. A number outside the list fails in List.get.
        return (SegmentInfo) this.segments.get((int) (segmentNum - this.startNumber));
    }

    @Override
    public final boolean isIndexExplicit() {
        return true;
    }
}
