package unnamed;

/** What the channel panel shows. */
public enum ChannelBrowserMode {
    CHANNEL_BROWSER,
    SOURCE_LIST
}
