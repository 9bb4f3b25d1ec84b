package unnamed;

/** EPG state of a source. */
public enum EpgStatus {
    NOT_CONFIGURED,
    PARSING,
    READY,
    FAILED
}
