package unnamed;

/**
 * An entry under a channel in the lines lists, browser and fullscreen (ChannelVariant is one).
 */
public interface ChannelItem extends BrowserRow, FullscreenRow {
}
