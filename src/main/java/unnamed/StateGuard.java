package unnamed;

/** Marks a fragment restore path this app never takes (a retained fragment instance). */
public final class StateGuard {
    private StateGuard() {
    }

    public static void unsupported() {
        throw new IllegalStateException("Restoring retained fragment instances is not supported");
    }
}
