/*
 * Immutable value for one channel row in a list: the channel plus three display flags. Rows are
 * compared field by field, so two rows with the same content count as equal.
 */
package unnamed;

public final class ChannelItemState implements ListItem {
    public final Channel channel;
    public final boolean favorite;
    public final boolean selected;
    public final boolean showChannelLogo;

    public ChannelItemState(Channel channel, boolean selected, boolean favorite, boolean showChannelLogo) {
        this.channel = channel;
        this.selected = selected;
        this.favorite = favorite;
        this.showChannelLogo = showChannelLogo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ChannelItemState) {
                ChannelItemState otherState = (ChannelItemState) other;
                // Rows are equal only when the channel and all three flags match. The channel must
                // be non-null, since its equals is called directly.
                if (this.channel.equals(otherState.channel) && this.selected == otherState.selected && this.favorite == otherState.favorite && this.showChannelLogo == otherState.showChannelLogo) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This is the usual 31-multiplier combination. 1231 and 1237 are the values
        // Boolean.hashCode gives for true and false, so equal rows always hash alike.
        return (((((this.channel.hashCode() * 31) + (this.selected ? 1231 : 1237)) * 31) + (this.favorite ? 1231 : 1237)) * 31) + (this.showChannelLogo ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Channel(channel=" + this.channel + ", selected=" + this.selected + ", favorite=" + this.favorite + ", showChannelLogo=" + this.showChannelLogo + ")";
    }
}
