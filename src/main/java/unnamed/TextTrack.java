/*
 * Pairs a TextSample with its display label and its group and index positions. Equality covers all
 * four, so the same sample at another group or index is a different track.
 */
package unnamed;

import java.util.Objects;

/** One subtitle track as listed to the user. */
public final class TextTrack {
    public final TextSample sample;
    public final String label;
    public final int group;
    public final int index;

    public TextTrack(TextSample sample, String label, int group, int index) {
        this.sample = sample;
        this.label = label;
        this.group = group;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TextTrack)) return false;
        TextTrack t = (TextTrack) o;
        // Positions compare as ints, while sample and label may be null.
        return Objects.equals(sample, t.sample) && Objects.equals(label, t.label) && group == t.group && index == t.index;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields as equals, keeping the two consistent.
        return Objects.hash(sample, label, group, index);
    }
}
