package unnamed;

/** What a playback position plays. */
public enum ContentType {
    LIVE,
    CATCHUP,
    TIMESHIFT
}
