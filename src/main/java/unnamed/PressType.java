package unnamed;

/** How a bound key is pressed. */
public enum PressType {
    SHORT,
    LONG
}
