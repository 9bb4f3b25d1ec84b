package unnamed;

import kotlin.jvm.functions.Function1;

/** Registers a screen's listener for the app-wide UI events. */
public final class LifecycleHandles {
    private LifecycleHandles() {
    }

    public static LifecycleHandle observe(Function1 listener) {
        synchronized (ListenerRegistry.lock) {
            ListenerRegistry.listeners.add(listener);
        }
        return new LifecycleHandle(listener);
    }
}
