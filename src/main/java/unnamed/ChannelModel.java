/*
 * An immutable value record of one chosen audio track for a channel line, with sourceId and
 * contentKey naming the line and five more fields describing the track. Equality, hashing and
 * toString cover all seven fields, so two choices for the same line that differ in any attribute
 * count as different values.
 */
package unnamed;

import java.util.Objects;

/**
 * The audio track chosen for a channel's line (sourceId, contentKey = the line's stream key), persisted in
 * config.mediaKeys.
 */
public final class ChannelModel {
    public final String sourceId;
    public final String contentKey;
    public final String language;
    public final String label;
    /**
     * roleFlags is a plain int compared with ==, while channelCount is a boxed Integer compared
     * with Objects.equals, so a null count equals only another null and never a number.
     */
    public final int roleFlags;
    public final Integer channelCount;
    public final String sampleMimeType;

    public ChannelModel(String sourceId, String contentKey, String language, String label, int roleFlags, Integer channelCount, String sampleMimeType) {
        this.sourceId = sourceId;
        this.contentKey = contentKey;
        this.language = language;
        this.label = label;
        this.roleFlags = roleFlags;
        this.channelCount = channelCount;
        this.sampleMimeType = sampleMimeType;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChannelModel)) return false;
        ChannelModel o = (ChannelModel) other;
        // All seven fields must match; matching sourceId and contentKey alone does not make two
        // choices equal.
        return Objects.equals(sourceId, o.sourceId)
                && Objects.equals(contentKey, o.contentKey)
                && Objects.equals(language, o.language)
                && Objects.equals(label, o.label)
                && roleFlags == o.roleFlags
                && Objects.equals(channelCount, o.channelCount)
                && Objects.equals(sampleMimeType, o.sampleMimeType);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals, so equal choices hash alike; a new field must be
        // added to equals, hashCode and toString together.
        return Objects.hash(sourceId, contentKey, language, label, roleFlags, channelCount, sampleMimeType);
    }

    @Override
    public String toString() {
        return "ChannelModel(" + "sourceId=" + sourceId + ", " + "contentKey=" + contentKey + ", " + "language=" + language + ", " + "label=" + label + ", " + "roleFlags=" + roleFlags + ", " + "channelCount=" + channelCount + ", " + "sampleMimeType=" + sampleMimeType + ")";
    }
}
