package unnamed;

/**
 * An entry under a channel in the lines list (ChannelVariant is one).
 */
public interface ChannelItem {
}
