package unnamed;

/** Panels of the fullscreen side menu. */
public enum FullscreenPanel {
    GUIDE,
    CHANNELS,
    FAVORITES,
    LINES
}
