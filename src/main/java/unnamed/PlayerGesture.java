package unnamed;

/** The gesture a drag on the fullscreen player turned into. */
public enum PlayerGesture {
    BRIGHTNESS,
    VOLUME,
    CHANNEL,
    SEEK,
    MENU
}
