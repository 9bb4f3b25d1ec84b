/*
 * Value row pairing a channel with three display flags. Equality over all four fields lets the
 * channel list's shown.equals check see a change in selection, favourite flag or numbering as a
 * changed list.
 */
package unnamed;

/** A channel in the browser lists: current channel, favourite flag and whether numbers show. */
public final class ChannelRow implements BrowserRow {
    public final MediaLabel channel;
    public final boolean selected;
    public final boolean favoritable;
    public final boolean showNumbers;

    public ChannelRow(MediaLabel channel, boolean selected, boolean favoritable, boolean showNumbers) {
        this.channel = channel;
        this.selected = selected;
        this.favoritable = favoritable;
        this.showNumbers = showNumbers;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelRow)) {
            return false;
        }
        ChannelRow o = (ChannelRow) other;
        // The channel is compared through its own equals, and the flags by value, so toggling
        // selected alone makes the row unequal.
        return java.util.Objects.equals(channel, o.channel) && selected == o.selected && favoritable == o.favoritable && showNumbers == o.showNumbers;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(channel, selected, favoritable, showNumbers);
    }
}
