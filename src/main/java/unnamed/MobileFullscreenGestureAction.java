package unnamed;

/** A fullscreen edge swipe: open the side menu at the left or right edge. */
public enum MobileFullscreenGestureAction {
    OPEN_MENU_LEFT,
    OPEN_MENU_RIGHT
}
