package unnamed;

/** The lock bindPlayback takes before reading the state. */
public final class Locks {
    public static final Object LOCK = new Object();

    private Locks() {
    }
}
