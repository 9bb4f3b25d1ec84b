/*
 * Holds one text track's selection flags, id, language, label and codecs as a value object.
 * Equality and hashing cover all five fields, so two tracks with the same facts compare equal and
 * hash alike.
 */
package unnamed;

import java.util.Objects;

/** The format facts of one text track. */
public final class TextSample {
    public final int selectionFlags;
    public final String id;
    public final String language;
    public final String label;
    public final String codecs;

    public TextSample(int selectionFlags, String id, String language, String label, String codecs) {
        this.selectionFlags = selectionFlags;
        this.id = id;
        this.language = language;
        this.label = label;
        this.codecs = codecs;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TextSample)) return false;
        TextSample s = (TextSample) o;
        // selectionFlags compares as an int. The strings compare through Objects.equals, so null
        // matches null.
        return selectionFlags == s.selectionFlags && Objects.equals(id, s.id) && Objects.equals(language, s.language)
                && Objects.equals(label, s.label) && Objects.equals(codecs, s.codecs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectionFlags, id, language, label, codecs);
    }
}
