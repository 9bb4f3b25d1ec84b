package unnamed;

/**
 * A multimap backed by a map of key to value collection; totalSize counts all values. Its map
 * views (WrappedMap, WrappedSortedMap) keep the count right when they remove entries.
 */
public class MapOwner {

    public int totalSize;
}
