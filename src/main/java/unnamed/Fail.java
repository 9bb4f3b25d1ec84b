package unnamed;

/** Closing a resource of a type that cannot be closed. */
public final class Fail {
    private Fail() {
    }

    public static void unsupported() {
        throw new IllegalArgumentException("not closeable");
    }
}
