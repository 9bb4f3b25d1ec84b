package unnamed;

/**
 * A value that stands for a thrown exception (a failed result or future).
 */
public final class Failure {

    /** Used when the failure cannot be recorded otherwise. */
    public static final Failure FALLBACK_FAILURE = new Failure(new Throwable("Failure occurred while trying to finish a future."));

    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
