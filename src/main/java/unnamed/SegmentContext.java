package unnamed;

/**
 * The DASH representation a segment is looked up for.
 */
public interface SegmentContext {
}
