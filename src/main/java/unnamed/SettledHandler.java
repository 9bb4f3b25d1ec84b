/*
 * Forwards a selection-settled event (request id, channel, reason) to the overlay's
 * onPlaybackSelectionSettled, and drops it when that listener is null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The player layer's settled callback (kind 2): passed on to the overlay's listener. */
public final class SettledHandler implements SelectionSettledListener {
    public final int kind;
    public final PlayerOverlay overlay;

    public SettledHandler(int kind, PlayerOverlay overlay) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public Object invoke(Object requestId, Object channel, Object reason) {
        // Any kind other than 2 throws when the handler is invoked, not when it is constructed.
        if (kind != 2) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        // Read on every call, so a listener set on the overlay after construction still gets
        // events.
        Function3 listener = overlay.onPlaybackSelectionSettled;
        if (listener != null) {
            listener.invoke(requestId, channel, reason);
        }
        return Unit.INSTANCE;
    }
}
