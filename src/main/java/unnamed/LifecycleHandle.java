package unnamed;

import kotlin.jvm.functions.Function1;

/** A listener's registration with the app-wide ListenerRegistry; closing it unregisters. */
public final class LifecycleHandle implements AutoCloseable {
    public final Function1 listener;

    public LifecycleHandle(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void close() {
        synchronized (ListenerRegistry.lock) {
            ListenerRegistry.listeners.remove(this.listener);
        }
    }
}
