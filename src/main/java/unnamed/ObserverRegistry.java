/*
 * Keeps a process-wide, insertion-ordered set of observer functions guarded by one lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * App-wide observers of playback events (ChannelActionHandler 18 adds to it; also named
 * ListenerHub).
 */
public final class ObserverRegistry {
    public static final ObserverRegistry INSTANCE = new ObserverRegistry();
    public static final Object lock = new Object();
    public static final Set<Function1> observers = new LinkedHashSet<>();

    private ObserverRegistry() {
    }

    public static void publish(Object event) {
        ArrayList<Function1> targets;
        synchronized (lock) {
            // Observers run on a copy outside the lock, so one may change the set during delivery
            // without disturbing this loop.
            targets = new ArrayList<>(observers);
        }
        for (Function1 observer : targets) {
            observer.invoke(event);
        }
    }
}
