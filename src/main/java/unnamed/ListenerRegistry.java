package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/** App-wide listeners for the UI events the app posts (ChannelActionHandler 17 adds to it). */
public final class ListenerRegistry {
    public static final ListenerRegistry INSTANCE = new ListenerRegistry();
    public static final Object lock = new Object();
    public static final Set<Function1> listeners = new LinkedHashSet<>();

    private ListenerRegistry() {
    }

    /** Hands event to every listener (outside the lock). */
    public static void publish(Object event) {
        ArrayList<Function1> targets;
        synchronized (lock) {
            targets = new ArrayList<>(listeners);
        }
        for (Function1 listener : targets) {
            listener.invoke(event);
        }
    }
}
