package unnamed;

/** Kind of a source's content; ChannelActionHandler.switchSource loads ordinals 0 and 2 remotely. */
public enum SourceType {
    M3U,
    LOCAL_FILE,
    XTREAM
}
