package unnamed;

/** Video decoder choice. */
public enum AutoMode {
    AUTO,
    HARDWARE,
    SOFTWARE
}
