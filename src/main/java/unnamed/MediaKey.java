/*
 * Identifies the stream a channel plays as a value. Equality and hashing are field by field, so
 * two keys match only when source, channel id and URL all match.
 */
package unnamed;

import java.util.Objects;

/** Identity of what a channel plays: its source, id and selected line URL. */
public final class MediaKey {
    public final String sourceId;
    public final String channelId;
    public final String url;

    public MediaKey(String sourceId, String channelId, String url) {
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.url = url;
    }

    public static MediaKey of(MediaLabel channel) {
        if (channel == null) return null;
        Programme line = channel.getProgramme();
        // The selected line's URL wins over the channel's own URL. A channel with no line at its
        // selected index falls back to channel.url.
        return new MediaKey(channel.sourceId, channel.id, line != null ? line.url : channel.url);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaKey)) return false;
        MediaKey k = (MediaKey) o;
        return Objects.equals(sourceId, k.sourceId) && Objects.equals(channelId, k.channelId) && Objects.equals(url, k.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceId, channelId, url);
    }
}
