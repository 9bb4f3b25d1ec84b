package unnamed;

import java.util.List;

/** Holds the channel store's state (a ChannelStoreState), replaced on every change. */
public final class ChannelStore {
    public Object state;

    public ChannelStore(ChannelStoreState state) {
        this.state = state;
    }

    /** Replaces the favourites, newest first as given. */
    public final void setFavourites(List favourites) {
        this.state = ChannelStoreState.copy((ChannelStoreState) this.state, null, null, favourites, null, null, null, null, null, null, null, 1019);
    }
}
