/*
 * An immutable value for a stored channel: source id, channel id, name, URL, list position,
 * optional number and group. All seven fields take part in equals, hashCode and toString, so two
 * rows for the same channel at different positions are unequal.
 */
package unnamed;

import java.util.Objects;

/**
 * A stored row of selected_line_audio_tracks / watched channels, as the ValueMapper default reads it.
 */
public final class RawChannel {
    public final String sourceId;
    public final String channelId;
    public final String name;
    public final String url;
    public final int position;
    /**
     * Boxed: null means the channel has no number, and equals treats it as different from every
     * number.
     */
    public final Integer number;
    public final String group;

    public RawChannel(String sourceId, String channelId, String name, String url, int position, Integer number, String group) {
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.name = name;
        this.url = url;
        this.position = position;
        this.number = number;
        this.group = group;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RawChannel)) return false;
        RawChannel o = (RawChannel) other;
        return Objects.equals(sourceId, o.sourceId)
                && Objects.equals(channelId, o.channelId)
                && Objects.equals(name, o.name)
                && Objects.equals(url, o.url)
                && position == o.position
                && Objects.equals(number, o.number)
                && Objects.equals(group, o.group);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceId, channelId, name, url, position, number, group);
    }

    @Override
    public String toString() {
        return "RawChannel(" + "sourceId=" + sourceId + ", " + "channelId=" + channelId + ", " + "name=" + name + ", " + "url=" + url + ", " + "position=" + position + ", " + "number=" + number + ", " + "group=" + group + ")";
    }
}
