package unnamed;

/**
 * The banner's channel: the one bound, its key, and the key of the channel the player actually
 * shows (set when the layer reports its active channel).
 */
public final class ChannelTracker {
    public Object channel;
    public Object currentKey;
    public Object shownKey;
}
