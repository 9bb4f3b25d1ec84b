package unnamed;

/** State of a channel's stream probe. */
public enum ProbeStatus {
    PENDING,
    COMPLETE,
    FAILED
}
