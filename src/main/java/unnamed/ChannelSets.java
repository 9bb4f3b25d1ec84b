package unnamed;

/** Neighbour preloads split by render target: texture preloads go to the player layer, surface preloads to the ListHolder. */
public final class ChannelSets {
    public final java.util.List preloadTexture;
    public final java.util.List preloadSurface;

    public ChannelSets(java.util.List preloadTexture, java.util.List preloadSurface) {
        this.preloadTexture = preloadTexture;
        this.preloadSurface = preloadSurface;
    }
}
