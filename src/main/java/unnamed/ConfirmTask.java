/*
 * A Runnable posted as a layer timer: kind 0 calls the layer's preload-timeout handler, and any
 * other kind reaches Assertions.unreachable.
 */
package unnamed;

/** Layer timers. Kind 0: the preload timeout. */
public final class ConfirmTask implements Runnable {
    public final PlaybackLayer layer;
    public final int kind;

    public ConfirmTask(PlaybackLayer layer, int kind) {
        this.layer = layer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            Assertions.unreachable();
            return;
        }
        layer.onPreloadTimeout();
    }
}
