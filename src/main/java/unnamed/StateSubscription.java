package unnamed;

import kotlin.jvm.functions.Function1;

/** A listener's registration with a StateStore; closing it stops further deliveries. */
public final class StateSubscription implements AutoCloseable {
    public final StateStore store;
    public final Function1 listener;

    public StateSubscription(StateStore store, Function1 listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public final void close() {
        synchronized (this.store.lock) {
            this.store.listeners.remove(this.listener);
        }
    }
}
