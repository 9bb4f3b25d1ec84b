package unnamed;

/** The main screen's panels. */
public enum MobileSection {
    GUIDE,
    CHANNELS,
    FAVORITES,
    LINES,
    SETTINGS
}
