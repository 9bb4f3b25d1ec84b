package unnamed;

/**
 * A row of the channel list (ChannelItemState is one).
 */
public interface ListItem {
}
