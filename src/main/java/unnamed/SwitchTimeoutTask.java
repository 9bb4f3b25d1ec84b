/*
 * A Runnable that forwards the switch timeout of the tracked request it was built for to the
 * layer.
 */
package unnamed;

/** Kind 1: the switch timeout of one tracked request. */
public final class SwitchTimeoutTask implements Runnable {
    public final PlaybackLayer layer;
    public final long requestId;
    public final int kind;

    public SwitchTimeoutTask(PlaybackLayer layer, long requestId, int kind) {
        this.layer = layer;
        this.requestId = requestId;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 is defined. Any other kind reports unreachable and returns without touching
        // the layer.
        if (kind != 1) {
            Assertions.unreachable();
            return;
        }
        layer.onSwitchTimeout(requestId);
    }
}
