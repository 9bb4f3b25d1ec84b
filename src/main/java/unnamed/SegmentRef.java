package unnamed;

/**
 * A segment held in a slot that may instead hold Sentinels.NONE (see AppHelpers.castSegment).
 */
public class SegmentRef {

    public final long id;

    public SegmentRef(long id) {
        this.id = id;
    }
}
