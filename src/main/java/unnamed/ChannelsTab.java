package unnamed;

/** The tabs of the channel browser. */
public enum ChannelsTab {
    GUIDE,
    CHANNELS,
    FAVORITES
}
