package unnamed;

/**
 * The item comparisons of a diff between pair's lists (see SequenceDiffer).
 */
public abstract class FontOwner {

    public final ListPair pair;

    public FontOwner(ListPair pair) {
        this.pair = pair;
    }

    /** Same item (identity) at oldIndex and newIndex. */
    public abstract boolean canMatch(int oldIndex, int newIndex);

    /** Same contents at oldIndex and newIndex. */
    public abstract boolean isSame(int oldIndex, int newIndex);
}
