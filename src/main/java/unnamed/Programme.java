/*
 * Immutable value for one line of a channel. Equality and hashing cover all five fields, including
 * the resolved media source.
 */
package unnamed;

import java.util.Objects;

/** One stream line (variant) of a channel: its title, URL and the media source resolved for it. */
public final class Programme {
    public final String id;
    public final String title;
    public final String description;
    public final String url;
    public final MediaSourceResult mediaSource;

    public Programme(String id, String title, String description, String url, MediaSourceResult mediaSource) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
        this.mediaSource = mediaSource;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Programme)) return false;
        Programme o = (Programme) other;
        // All comparisons are null-safe, and mediaSource takes part. Two programmes with the same
        // id and url but different resolved sources are therefore unequal.
        return Objects.equals(id, o.id) && Objects.equals(title, o.title) && Objects.equals(description, o.description)
                && Objects.equals(url, o.url) && Objects.equals(mediaSource, o.mediaSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, description, url, mediaSource);
    }

    @Override
    public String toString() {
        // Only id, title and url are printed; description and mediaSource are omitted.
        return "Programme(id=" + id + ", title=" + title + ", url=" + url + ")";
    }
}
