package unnamed;

import android.view.View;

/** How an engine's view is shown: attached to its player, its z translation, and visibility. */
public final class ViewConfig {
    public final boolean attached;
    public final float translationZ;
    public final boolean visible;

    public ViewConfig(boolean attached, float translationZ, boolean visible) {
        this.attached = attached;
        this.translationZ = translationZ;
        this.visible = visible;
    }

    /** Detached: no player, no offset, hidden. */
    public static ViewConfig defaultConfig() {
        return new ViewConfig(false, 0.0f, false);
    }

    /** An offscreen view (negative z) stays VISIBLE so it keeps rendering, behind everything else. */
    public static void applyTo(View view, ViewConfig config) {
        view.setTranslationZ(config.translationZ);
        view.setVisibility(config.visible ? View.VISIBLE : View.GONE);
    }
}
