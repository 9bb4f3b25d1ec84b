package unnamed;

/**
 * A sequence that can be cut at an index (EmptyIterable is one).
 */
public interface IndexedSource {

    IndexedSource childAt(int index);
}
