package unnamed;

/** Visibility of the control bars (menu) and of the media info panel. */
public final class OverlayState {
    public final MenuInput menu;
    public final boolean mediaInfoVisible;

    public OverlayState(MenuInput menu, boolean mediaInfoVisible) {
        this.menu = menu;
        this.mediaInfoVisible = mediaInfoVisible;
    }

    /** Data-class copy: a set mask bit (1 menu, 2 mediaInfoVisible) keeps the state's value. */
    public static OverlayState copy(OverlayState state, MenuInput menu, boolean mediaInfoVisible, int mask) {
        if ((mask & 1) != 0) {
            menu = state.menu;
        }
        if ((mask & 2) != 0) {
            mediaInfoVisible = state.mediaInfoVisible;
        }
        return new OverlayState(menu, mediaInfoVisible);
    }
}
