package unnamed;

/** A row of source_states: the stored load and scan state of one source. */
public final class SourceStateRow {
    public final String id;
    public final ChannelState state;

    public SourceStateRow(String id, ChannelState state) {
        this.id = id;
        this.state = state;
    }

    public ChannelState toChannelState() {
        return state;
    }
}
