/*
 * Identifies a stream line by its URL and title. Equality, hash code and text form all use both
 * fields, and either may be null, so the same URL with a different title is a different id.
 */
package unnamed;

import java.util.Objects;

/**
 * Identifies a stream line of a channel by its URL and title.
 */
public final class ProgrammeId {
    public final String url;
    public final String title;

    public ProgrammeId(String url, String title) {
        this.url = url;
        this.title = title;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgrammeId)) return false;
        ProgrammeId o = (ProgrammeId) other;
        return Objects.equals(url, o.url)
                && Objects.equals(title, o.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, title);
    }

    @Override
    public String toString() {
        return "ProgrammeId(" + "url=" + url + ", " + "title=" + title + ")";
    }
}
