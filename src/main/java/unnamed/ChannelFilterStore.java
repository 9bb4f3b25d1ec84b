package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/** The channel list filter: its mode and the active filters. */
public final class ChannelFilterStore {
    public ChannelMode mode = ChannelMode.DEFAULT;
    public Set filters = SetsKt.setOf(ChannelFilter.ALL);

    public final synchronized void publish(ChannelMode mode, Set filters) {
        this.mode = mode;
        this.filters = filters;
    }
}
