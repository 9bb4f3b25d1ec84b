/*
 * SortedMap view that forwards every sorted-map call to the backing map kept in the superclass's
 * map field. Range views are wrapped again with the same owner, and the key set is built once and
 * then reused.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class WrappedSortedMap extends WrappedMap implements SortedMap {
    /**
     * Filled on the first keySet call, then returned each time after that.
     */
    public SortedSet<Object> cachedKeySet;
    /**
     * Passed on to every key set and range view created from this map.
     */
    public final MapOwner owner;

    public WrappedSortedMap(MapOwner owner, SortedMap sortedMap) {
        super(owner, sortedMap);
        this.owner = owner;
    }

    /**
     * Overridable factory; getCachedKeySet calls it only once per map.
     */
    public SortedSet<Object> createKeySet() {
        return new WrappedSortedKeySet(this.owner, backingMap());
    }

    // Creates the key set on first use and reuses it afterwards.
    public SortedSet<Object> getCachedKeySet() {
        SortedSet<Object> sortedSet = this.cachedKeySet;
        if (sortedSet != null) {
            return sortedSet;
        }
        SortedSet<Object> createdKeySet = createKeySet();
        this.cachedKeySet = createdKeySet;
        return createdKeySet;
    }

    @Override // java.util.SortedMap
    public final Comparator comparator() {
        return backingMap().comparator();
    }

    public SortedMap backingMap() {
        // The constructor only accepts a SortedMap, so this cast holds.
        return (SortedMap) this.map;
    }

    @Override // java.util.SortedMap
    public final Object firstKey() {
        return backingMap().firstKey();
    }

    @Override // java.util.SortedMap
    public SortedMap headMap(Object toKey) {
        // Each call builds a new wrapper over the backing map's head view, which is not cached
        // like the key set.
        return new WrappedSortedMap(this.owner, backingMap().headMap(toKey));
    }

    @Override // java.util.Map
    public Set keySet() {
        // Returns the same cached set object on every call.
        return getCachedKeySet();
    }

    @Override // java.util.SortedMap
    public final Object lastKey() {
        return backingMap().lastKey();
    }

    @Override // java.util.SortedMap
    public SortedMap subMap(Object fromKey, Object toKey) {
        return new WrappedSortedMap(this.owner, backingMap().subMap(fromKey, toKey));
    }

    @Override // java.util.SortedMap
    public SortedMap tailMap(Object fromKey) {
        return new WrappedSortedMap(this.owner, backingMap().tailMap(fromKey));
    }
}
