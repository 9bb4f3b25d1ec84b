/*
 * Exposes the keys of a sorted map whose values are collections as a SortedSet. The owner's
 * totalSize is kept in step when keys are removed through the set, its iterator or any head, sub
 * or tail view. Each view wraps the backing map's own range view with the same owner, so they all
 * write through to one map and one count.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * Sorted key set of a MapOwner's sorted backing map; removing a key removes its values too.
 */
public class WrappedSortedKeySet extends AbstractSet implements SortedSet {

    public final MapOwner owner;
    public final SortedMap map;

    public WrappedSortedKeySet(MapOwner owner, SortedMap map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        // Iterates entries rather than keys so that remove() can still read the value collection
        // it is about to drop.
        final Iterator<java.util.Map.Entry> entries = this.map.entrySet().iterator();
        return new Iterator() {
            java.util.Map.Entry current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                this.current = entries.next();
                return this.current.getKey();
            }

            @Override
            public void remove() {
                // Relies on next() having set current. The count is reduced before the entry is
                // removed; e.g. removing a key that holds 3 values lowers totalSize by 3.
                owner.totalSize -= ((Collection) this.current.getValue()).size();
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        // Counts keys, not values; the value count lives in the owner's totalSize.
        return this.map.size();
    }

    @Override
    public boolean remove(Object key) {
        Collection removed = (Collection) this.map.remove(key);
        // Returns false when the map had no collection for the key, and totalSize is then left
        // untouched.
        if (removed == null) {
            return false;
        }
        this.owner.totalSize -= removed.size();
        return true;
    }

    @Override
    public Comparator comparator() {
        return this.map.comparator();
    }

    @Override
    public Object first() {
        // On an empty map, firstKey and lastKey throw NoSuchElementException, as SortedMap
        // specifies.
        return this.map.firstKey();
    }

    @Override
    public Object last() {
        return this.map.lastKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        return new WrappedSortedKeySet(this.owner, this.map.headMap(toElement));
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new WrappedSortedKeySet(this.owner, this.map.subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new WrappedSortedKeySet(this.owner, this.map.tailMap(fromElement));
    }
}
