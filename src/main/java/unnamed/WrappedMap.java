/*
 * Presents a map of key to value collection as a Map. Its remove and clear write through to the
 * backing map and subtract the dropped collections' sizes from the owner's totalSize. Lookups,
 * entrySet and size go straight to the backing map.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Map view (key to value collection) of a MapOwner's backing map; removals are written through
 * and update the owner's value count.
 */
public class WrappedMap extends AbstractMap {

    public final MapOwner mapOwner;
    public final Map map;

    public WrappedMap(MapOwner owner, Map map) {
        this.mapOwner = owner;
        this.map = map;
    }

    @Override
    public Set entrySet() {
        return this.map.entrySet();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public Object get(Object key) {
        return this.map.get(key);
    }

    @Override
    public Object remove(Object key) {
        // E.g. with a→[1,2], b→[3] and totalSize 3, remove("a") returns [1,2] and leaves totalSize
        // at 1. An absent key returns null and changes nothing.
        Collection removed = (Collection) this.map.remove(key);
        if (removed != null) {
            this.mapOwner.totalSize -= removed.size();
        }
        return removed;
    }

    @Override
    public void clear() {
        // Removes through the values iterator one entry at a time, so each collection's size is
        // subtracted before its entry goes.
        Iterator it = this.map.values().iterator();
        while (it.hasNext()) {
            this.mapOwner.totalSize -= ((Collection) it.next()).size();
            it.remove();
        }
    }

    @Override
    public int size() {
        return this.map.size();
    }
}
