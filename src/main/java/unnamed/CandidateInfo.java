/*
 * Value object describing what a slot would play. Equality and hashing cover all six fields, so
 * two infos can be compared, or used as map keys, to decide whether a preload matches.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** What a slot plays, for preload planning: equal infos mean the same playback. */
public final class CandidateInfo {
    public final String channelId;
    public final String group;
    public final AutoMode decoderMode;
    public final Protocol protocol;
    public final List<ManifestInfo> sources;
    public final RenderMode renderMode;

    public CandidateInfo(String channelId, String group, AutoMode decoderMode, Protocol protocol, List<ManifestInfo> sources,
            RenderMode renderMode) {
        this.channelId = channelId;
        this.group = group;
        this.decoderMode = decoderMode;
        this.protocol = protocol;
        this.sources = sources;
        this.renderMode = renderMode;
    }

    @Override
    public boolean equals(Object o) {
        // The class is final, so instanceof is enough: null and other types are unequal.
        if (!(o instanceof CandidateInfo)) return false;
        CandidateInfo c = (CandidateInfo) o;
        // Strings and the source list go through Objects.equals, so two nulls match. Enums compare
        // by identity. The list matches only with the same order and element-wise equal
        // ManifestInfo values.
        return Objects.equals(channelId, c.channelId) && Objects.equals(group, c.group) && decoderMode == c.decoderMode
                && protocol == c.protocol && Objects.equals(sources, c.sources) && renderMode == c.renderMode;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, keeping equal infos in the same hash bucket.
        return Objects.hash(channelId, group, decoderMode, protocol, sources, renderMode);
    }
}
