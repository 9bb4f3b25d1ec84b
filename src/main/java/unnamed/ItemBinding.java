package unnamed;

import android.view.View;

/** Click on the main screen's background (kind 26): shows the player controls for a while. */
public final class ItemBinding implements View.OnClickListener {
    public final int kind;
    public final PlayerOverlay overlay;

    public ItemBinding(int kind, PlayerOverlay overlay) {
        this.kind = kind;
        this.overlay = overlay;
    }

    @Override
    public void onClick(View v) {
        if (kind != 26) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        overlay.showPlayerControlsTemporarily();
    }
}
