package unnamed;

/** Completes a pending result. */
public interface CompletionCallback {
    void complete(Object value);
}
