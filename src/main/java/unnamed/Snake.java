package unnamed;

/**
 * A run of length matching items from oldStart in the old list and newStart in the new list.
 */
public final class Snake {

    public final int oldStart;
    public final int newStart;
    public final int length;

    public Snake(int oldStart, int newStart, int length) {
        this.oldStart = oldStart;
        this.newStart = newStart;
        this.length = length;
    }
}
