package unnamed;

/** Which engine plays a source. */
public enum PlayerBackend {
    EXOPLAYER,
    VLC
}
