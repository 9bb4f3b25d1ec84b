package unnamed;

/**
 * The value of a cancelled future: whether cancel asked to interrupt, and why.
 */
public final class Cancellation {

    public final boolean wasInterrupted;
    public final Throwable cause;

    public Cancellation(boolean wasInterrupted, Throwable cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }
}
