package unnamed;

/**
 * A move whose other end is not dispatched yet: its position in its own list, its direction and
 * the offset of its current position.
 */
public final class PendingMove {

    public final int position;
    public final boolean isInsertion;
    public int offset;

    public PendingMove(int position, boolean isInsertion, int offset) {
        this.position = position;
        this.isInsertion = isInsertion;
        this.offset = offset;
    }
}
