package unnamed;

/** How a source's playlist is obtained. */
public enum SourceKind {
    REMOTE_URL,
    LOCAL_FILE,
    XTREAM
}
