package unnamed;

import java.util.List;

/** A row of playlist_channels; channelId holds the id of the source that owns the channel. */
public final class PlaylistChannelRow {
    public final String channelId;
    public final StoredChannel channel;

    public PlaylistChannelRow(String channelId, StoredChannel channel) {
        this.channelId = channelId;
        this.channel = channel;
    }

    /** The stored channel carrying the given programmes. */
    public StoredChannel toProgrammeRef(List<ProgrammeEntry> programmes) {
        return channel.withProgrammes(programmes);
    }
}
