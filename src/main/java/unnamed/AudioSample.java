/*
 * A value type of one audio track's format facts, compared field by field, so two samples with the
 * same language, label, flags, channel count and codecs are equal and hash alike.
 */
package unnamed;

import java.util.Objects;

/** The format facts of one audio track. */
public final class AudioSample {
    public final String language;
    public final String label;
    public final int selectionFlags;
    /**
     * Boxed so an unknown channel count can be null; equals compares it with Objects.equals, so
     * two nulls match.
     */
    public final Integer channelCount;
    public final String codecs;

    public AudioSample(String language, String label, int selectionFlags, Integer channelCount, String codecs) {
        this.language = language;
        this.label = label;
        this.selectionFlags = selectionFlags;
        this.channelCount = channelCount;
        this.codecs = codecs;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AudioSample)) return false;
        AudioSample s = (AudioSample) o;
        return Objects.equals(language, s.language) && Objects.equals(label, s.label) && selectionFlags == s.selectionFlags
                && Objects.equals(channelCount, s.channelCount) && Objects.equals(codecs, s.codecs);
    }

    /**
     * Uses the same five fields as equals, which keeps equal samples in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(language, label, selectionFlags, channelCount, codecs);
    }
}
