package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

/**
 * Holds the engine's current UI state and the listeners it is published to. Listeners are added
 * and the state read under lock, so a subscriber cannot miss a state published in between.
 */
public final class StateStore {
    public final Object lock = new Object();
    public final LinkedHashSet<Function1> listeners = new LinkedHashSet<>();
    public Object current;

    public StateStore(Settings initial) {
        this.current = initial;
    }

    /** Replaces the state and hands it to every listener (outside the lock). */
    public final void publish(Settings state) {
        ArrayList<Function1> targets;
        synchronized (this.lock) {
            if (state.equals(this.current)) {
                return;
            }
            this.current = state;
            targets = new ArrayList<>(this.listeners);
        }
        for (Function1 listener : targets) {
            listener.invoke(state);
        }
    }

    /** Drops every listener; the state stays readable. */
    public final void reset() {
        synchronized (this.lock) {
            this.listeners.clear();
        }
    }
}
