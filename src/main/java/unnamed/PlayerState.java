package unnamed;

/** Role of a player slot; the ordinals are relied on by PlaybackLayer. */
public enum PlayerState {
    IDLE,
    ACTIVE,
    SELECTED,
    PRELOAD
}
