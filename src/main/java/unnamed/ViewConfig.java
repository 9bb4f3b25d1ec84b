package unnamed;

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
}
