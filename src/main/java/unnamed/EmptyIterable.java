/*
 * A shared singleton that yields no elements when iterated and returns itself for every child
 * index, so lookups at any depth stay empty.
 */
package unnamed;

import java.util.Collections;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class EmptyIterable implements IndexedSource, Sequence {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final IndexedSource childAt(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return Collections.emptyIterator();
    }
}
