package unnamed;

/** Clock corner on the video; OFF hides it. layoutClock relies on this order. */
public enum ClockPosition {
    OFF,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
