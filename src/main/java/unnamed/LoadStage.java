package unnamed;

/** Stage of a source's load. */
public enum LoadStage {
    IDLE,
    LOADING_CHANNELS,
    PARSING_EPG,
    COMPLETE,
    FAILED
}
