package unnamed;

/** Identity of a channel (id, url) or of a guide anchor (channel id, programme start). */
public final class ChannelKey {
    public final String id;
    public final Object value;

    public ChannelKey(String id, Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelKey)) {
            return false;
        }
        ChannelKey o = (ChannelKey) other;
        return java.util.Objects.equals(id, o.id) && java.util.Objects.equals(value, o.value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, value);
    }

    /** A channel's identity: its id and URL. */
    public static ChannelKey of(MediaLabel channel) {
        return new ChannelKey(channel.id, channel.url);
    }
}
