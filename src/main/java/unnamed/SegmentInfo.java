package unnamed;

/**
 * A byte range of a media file (a DASH RangedUri): its URI (relative to a base) and the range.
 */
public final class SegmentInfo {

    public final String referenceUri;
    public final long start;
    public final long length;

    public SegmentInfo(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri;
        this.start = start;
        this.length = length;
    }
}
