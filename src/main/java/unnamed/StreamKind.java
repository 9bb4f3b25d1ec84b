package unnamed;

/** What a probe found in a stream. */
public enum StreamKind {
    VIDEO,
    AUDIO_ONLY,
    UNKNOWN
}
