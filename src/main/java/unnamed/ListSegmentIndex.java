package unnamed;

import java.util.List;

/**
 * Segment index backed by an explicit list of segments.
 */
public final class ListSegmentIndex extends SegmentIndexBase {
    public final List segments;

    public ListSegmentIndex(SegmentInfo initialization, long timeOffsetNs, long timescaleUs, long firstSegmentNum, long startTimeUs, List list, long trackStartUs, List list2, long startNumber, long durationUs) {
        super(initialization, timeOffsetNs, timescaleUs, firstSegmentNum, startTimeUs, list, trackStartUs, startNumber, durationUs);
        this.segments = list2;
    }

    @Override
    public final long getSegmentCount(long j) {
        // The count is the list size regardless of the argument.
        return this.segments.size();
    }

    @Override
    public final SegmentInfo getSegment(SegmentContext segmentContext, long j) {
        // j is a segment number, so the list index is j minus startNumber. Numbers below
        // startNumber or past the end throw.
        return (SegmentInfo) this.segments.get((int) (j - this.startNumber));
    }

    @Override
    public final boolean isIndexExplicit() {
        return true;
    }
}
