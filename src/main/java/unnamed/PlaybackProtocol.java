package unnamed;

/** A stored subtitle choice: off, or one track. No choice at all means automatic. */
public enum PlaybackProtocol {
    OFF,
    TRACK
}
