/*
 * Undoes one registration. close removes the listener from ListenerRegistry for kind 0 and from
 * ObserverRegistry for any other kind, each under that registry's own lock.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A registration made by ChannelActionHandler 17 (kind 0: ListenerRegistry) or 18 (kind 1: ObserverRegistry). */
public final class ListenerSubscription implements AutoCloseable {
    public final Function1 listener;
    public final int kind;

    public ListenerSubscription(Function1 listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void close() {
        if (this.kind == 0) {
            // ListenerRegistry.publish copies the set under this same lock, so a removal never
            // disturbs a publish already in progress.
            synchronized (ListenerRegistry.lock) {
                ListenerRegistry.listeners.remove(this.listener);
            }
        } else {
            synchronized (ObserverRegistry.lock) {
                ObserverRegistry.observers.remove(this.listener);
            }
        }
    }
}
