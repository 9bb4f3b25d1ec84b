package unnamed;

/**
 * Marks a data source that stands in for a real one (PlaceholderDataSource.isPlaceholder).
 */
public interface PlaceholderMarker {
}
