package unnamed;

import java.util.Objects;

/**
 * A stored subtitle choice for one line (sourceId, contentKey): off, or the track with this
 * label and language (trackIndex when no track matches them). No choice at all means automatic.
 */
public final class ChannelInfo {
    public final String sourceId;
    public final String contentKey;
    public final PlaybackProtocol protocol;
    public final String label;
    public final String language;
    public final Integer trackIndex;

    public ChannelInfo(String sourceId, String contentKey, PlaybackProtocol protocol, String label, String language, Integer trackIndex) {
        this.sourceId = sourceId;
        this.contentKey = contentKey;
        this.protocol = protocol;
        this.label = label;
        this.language = language;
        this.trackIndex = trackIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChannelInfo)) return false;
        ChannelInfo c = (ChannelInfo) o;
        return Objects.equals(sourceId, c.sourceId) && Objects.equals(contentKey, c.contentKey) && protocol == c.protocol
                && Objects.equals(label, c.label) && Objects.equals(language, c.language) && Objects.equals(trackIndex, c.trackIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceId, contentKey, protocol, label, language, trackIndex);
    }

    @Override
    public String toString() {
        return "ChannelInfo(sourceId=" + sourceId + ", contentKey=" + contentKey + ", protocol=" + protocol + ", label=" + label
                + ", language=" + language + ", trackIndex=" + trackIndex + ")";
    }
}
