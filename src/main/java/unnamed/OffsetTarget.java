package unnamed;

/**
 * Receives an (x, y) offset (PlaceholderDataSource.applyOffset).
 */
public interface OffsetTarget {

    void setOffset(float x, float y);
}
