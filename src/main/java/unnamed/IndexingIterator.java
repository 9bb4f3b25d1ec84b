package unnamed;

import java.util.Iterator;

/** Iterates another iterator's values, each with its index (Kotlin's withIndex()). */
public final class IndexingIterator implements Iterator {
    public final Iterator iterator;
    public int index;

    public IndexingIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public IndexedItem next() {
        return new IndexedItem(this.index++, this.iterator.next());
    }
}
