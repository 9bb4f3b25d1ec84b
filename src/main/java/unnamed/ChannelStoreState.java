/*
 * An immutable snapshot of the channel store that is never changed in place: each update builds a
 * new instance through copy, which takes every field from either the old snapshot or an argument.
 * equals and hashCode compare all ten fields, so two snapshots built from equal values count as
 * the same state. ChannelStore holds the current snapshot and swaps it for the copy on each
 * change.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The channel store: sources, channels per source, favourites, hidden channels and the current selection (10 fields).
 */
public final class ChannelStoreState {
    public final List sources;
    public final Map channelsBySource;
    public final List favourites;
    public final List hiddenChannels;
    public final String sourceId;
    public final String categoryId;
    public final String channelId;
    public final List recentIds;
    public final UrlEntry lastChannel;
    public final String lastSourceId;

    /**
     * The ten references are stored as given, with no null checks and no copying, so lists or maps
     * shared with a caller stay shared with this snapshot.
     */
    public ChannelStoreState(List sources, Map channelsBySource, List favourites, List hiddenChannels, String sourceId, String categoryId, String channelId, List recentIds, UrlEntry lastChannel, String lastSourceId) {
        this.sources = sources;
        this.channelsBySource = channelsBySource;
        this.favourites = favourites;
        this.hiddenChannels = hiddenChannels;
        this.sourceId = sourceId;
        this.categoryId = categoryId;
        this.channelId = channelId;
        this.recentIds = recentIds;
        this.lastChannel = lastChannel;
        this.lastSourceId = lastSourceId;
    }

    // Positional copy: bit i of the masks (mask0 holds bits 0-31, mask1 32-63, ...) set keeps
    // state's value for field i, a clear bit takes the argument.
    public static ChannelStoreState copy(ChannelStoreState state, List sources, Map channelsBySource, List favourites, List hiddenChannels, String sourceId, String categoryId, String channelId, List recentIds, UrlEntry lastChannel, String lastSourceId, int mask0) {
        // Example: ChannelStore.setFavourites passes mask 1019, which is binary 11 1111 1011. Only
        // bit 2 (0x4) is clear, so favourites comes from the argument and the other nine fields,
        // passed as null, come from state. Because every field is read through state whenever its
        // bit is set, state must not be null unless the mask is zero.
        return new ChannelStoreState(
                (mask0 & 0x1) != 0 ? state.sources : sources,
                (mask0 & 0x2) != 0 ? state.channelsBySource : channelsBySource,
                (mask0 & 0x4) != 0 ? state.favourites : favourites,
                (mask0 & 0x8) != 0 ? state.hiddenChannels : hiddenChannels,
                (mask0 & 0x10) != 0 ? state.sourceId : sourceId,
                (mask0 & 0x20) != 0 ? state.categoryId : categoryId,
                (mask0 & 0x40) != 0 ? state.channelId : channelId,
                (mask0 & 0x80) != 0 ? state.recentIds : recentIds,
                (mask0 & 0x100) != 0 ? state.lastChannel : lastChannel,
                (mask0 & 0x200) != 0 ? state.lastSourceId : lastSourceId);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChannelStoreState)) return false;
        ChannelStoreState o = (ChannelStoreState) other;
        // Objects.equals treats two nulls as equal, so fields left null in both snapshots still
        // match.
        return Objects.equals(sources, o.sources)
                && Objects.equals(channelsBySource, o.channelsBySource)
                && Objects.equals(favourites, o.favourites)
                && Objects.equals(hiddenChannels, o.hiddenChannels)
                && Objects.equals(sourceId, o.sourceId)
                && Objects.equals(categoryId, o.categoryId)
                && Objects.equals(channelId, o.channelId)
                && Objects.equals(recentIds, o.recentIds)
                && Objects.equals(lastChannel, o.lastChannel)
                && Objects.equals(lastSourceId, o.lastSourceId);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal snapshots always give equal
        // hashes.
        return Objects.hash(sources, channelsBySource, favourites, hiddenChannels, sourceId, categoryId, channelId, recentIds, lastChannel, lastSourceId);
    }

    @Override
    public String toString() {
        return "ChannelStoreState(" + "sources=" + sources + ", " + "channelsBySource=" + channelsBySource + ", " + "favourites=" + favourites + ", " + "hiddenChannels=" + hiddenChannels + ", " + "sourceId=" + sourceId + ", " + "categoryId=" + categoryId + ", " + "channelId=" + channelId + ", " + "recentIds=" + recentIds + ", " + "lastChannel=" + lastChannel + ", " + "lastSourceId=" + lastSourceId + ")";
    }
}
