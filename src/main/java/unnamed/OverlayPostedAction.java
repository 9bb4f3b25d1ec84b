package unnamed;

import kotlin.jvm.functions.Function1;

/** Kind 0: the player layer's audio track choice, stored through the overlay's listener on the main thread. */
public final class OverlayPostedAction implements Runnable {
    public final PlayerOverlay overlay;
    public final int kind;
    public final Object value;

    public OverlayPostedAction(PlayerOverlay overlay, int kind, Object value) {
        this.overlay = overlay;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        Function1 listener = overlay.onAudioTrackSelectionChanged;
        if (listener != null) {
            listener.invoke(value);
        }
    }
}
