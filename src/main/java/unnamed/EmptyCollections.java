/*
 * A list whose size is always zero, shared through a single instance.
 */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The shared empty, read-only list (Kotlin's emptyList()). */
public class EmptyCollections extends AbstractList implements RandomAccess {
    public static final EmptyCollections INSTANCE = new EmptyCollections();
    public static final EmptyCollections EMPTY_LIST = INSTANCE;

    protected EmptyCollections() {
    }

    @Override
    public Object get(int index) {
        // Every index is out of bounds, so any get throws. AbstractList's iterator checks size
        // first and never calls get on this list.
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
