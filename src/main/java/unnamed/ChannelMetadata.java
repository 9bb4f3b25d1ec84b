package unnamed;

/** What a capability scan found out about a channel's stream. */
public final class ChannelMetadata {
    public final ProbeInfo probe;

    public ChannelMetadata(ProbeInfo probe) {
        this.probe = probe;
    }
}
