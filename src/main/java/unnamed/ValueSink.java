package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface ValueSink {
    void send(Object value);

    /**
     * Takes a ContinuationImpl continuation, so receive follows the suspending-call convention.
     */
    Object receive(ContinuationImpl continuation);
}
