package unnamed;

/** Channel list filters. */
public enum ChannelFilter {
    ALL,
    FAVORITES,
    HIDDEN
}
