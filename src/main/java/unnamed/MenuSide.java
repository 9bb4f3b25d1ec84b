package unnamed;

/** Edge of the screen the fullscreen menu opens at. */
public enum MenuSide {
    LEFT,
    RIGHT
}
