package unnamed;

/**
 * Failure helpers: each call throws, so code after it is unreachable.
 */
public final class Assertions {

    private Assertions() {
    }

    /** A state the code cannot go on from (a missing when-branch, a failed requirement). */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }

    /** Marks code that cannot be reached. */
    public static void unreachable() {
        throw new IllegalStateException("Unreachable");
    }
}
