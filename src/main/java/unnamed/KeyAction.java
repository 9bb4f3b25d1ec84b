package unnamed;

/** What a custom key binding does. */
public enum KeyAction {
    NONE,
    CHANNEL_UP,
    CHANNEL_DOWN,
    OPEN_GUIDE,
    OPEN_CHANNELS,
    OPEN_FAVORITES,
    OPEN_SETTINGS,
    TOGGLE_FAVORITE,
    NEXT_LINE,
    RETURN_TO_LIVE
}
