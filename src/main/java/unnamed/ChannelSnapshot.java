/*
 * Immutable bundle of a source's visible channels in several indexed forms: source ids, an
 * id-to-channel map, the ordered list, favourites as channels and as ids, group names with their
 * channels, and a group-to-channels map. The raw-typed collections are stored exactly as given,
 * with no copying or checks.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** The current source's visible channels, indexed for the reducers. */
public final class ChannelSnapshot {
    public final Set sourceIds;
    public final Map channelsById;
    public final List orderedChannels;
    public final List favouriteChannels;
    public final List favouriteIds;
    public final List groupNames;
    public final List groupChannels;
    public final Map channelsByGroup;

    public ChannelSnapshot(Set sourceIds, Map channelsById, List orderedChannels, List favouriteChannels, List favouriteIds, List groupNames,
            List groupChannels, Map channelsByGroup) {
        this.sourceIds = sourceIds;
        this.channelsById = channelsById;
        this.orderedChannels = orderedChannels;
        this.favouriteChannels = favouriteChannels;
        this.favouriteIds = favouriteIds;
        this.groupNames = groupNames;
        this.groupChannels = groupChannels;
        this.channelsByGroup = channelsByGroup;
    }
}
