package unnamed;

/** A mutable int shared by a dialog and its listeners (the selected choice). */
public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
