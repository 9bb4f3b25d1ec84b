package unnamed;

/**
 * The screen edge the guide rail is shown on.
 */
public enum RailSide {
    RIGHT,
    LEFT,
}
