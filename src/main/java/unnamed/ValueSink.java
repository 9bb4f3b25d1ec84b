package unnamed;

public interface ValueSink {
    void send(Object value);

    /**
     * Takes a CoroutineFrame continuation, so receive follows the suspending-call convention.
     */
    Object receive(CoroutineFrame continuation);
}
