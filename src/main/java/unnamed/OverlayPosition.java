package unnamed;

/** Placement style of the channel banner. */
public enum OverlayPosition {
    TOP_RIGHT,
    BOTTOM_BAR
}
