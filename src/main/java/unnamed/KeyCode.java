package unnamed;

/** Remote keys that can be bound to actions. */
public enum KeyCode {
    DPAD_UP,
    DPAD_DOWN,
    DPAD_LEFT,
    DPAD_RIGHT,
    DPAD_CENTER,
    CHANNEL_UP,
    CHANNEL_DOWN,
    MENU,
    BACK
}
