package unnamed;

public final class ChannelItemState implements ListItem {
    public final Channel channel;
    public final boolean favorite;
    public final boolean selected;
    public final boolean showChannelLogo;

    /**
     * Argument order is channel, selected, favorite, logo. This differs from the field order, so
     * check call sites when adding fields.
     */
    public ChannelItemState(Channel channel, boolean z, boolean z2, boolean z3) {
        this.channel = channel;
        this.selected = z;
        this.favorite = z2;
        this.showChannelLogo = z3;
    }

    /**
     * All four fields take part. channel must be non-null because equals and hashCode dereference
     * it.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ChannelItemState) {
                ChannelItemState channelItemState = (ChannelItemState) obj;
                if (this.channel.equals(channelItemState.channel) && this.selected == channelItemState.selected && this.favorite == channelItemState.favorite && this.showChannelLogo == channelItemState.showChannelLogo) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the Boolean.hashCode values 1231 and 1237 for true and false, combined with a factor of
     * 31. This matches the fields compared in equals.
     */
    @Override
    public final int hashCode() {
        return (((((this.channel.hashCode() * 31) + (this.selected ? 1231 : 1237)) * 31) + (this.favorite ? 1231 : 1237)) * 31) + (this.showChannelLogo ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Channel(channel=" + this.channel + ", selected=" + this.selected + ", favorite=" + this.favorite + ", showChannelLogo=" + this.showChannelLogo + ")";
    }
}
