/*
 * Holds a guide header's title and subtitle and compares headers by both strings; either string
 * may be null through Objects.equals and Objects.hash.
 */
package unnamed;

import java.util.Objects;

/**
 * A guide header row: a title and a subtitle, not clickable (GuideRowAdapter).
 */
public final class HeaderRow implements BrowserRow {
    public final String title;
    public final String subtitle;

    public HeaderRow(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean equals(Object other) {
        // There is no identity shortcut, and the instanceof test also returns false for null.
        return other instanceof HeaderRow && Objects.equals(title, ((HeaderRow) other).title) && Objects.equals(subtitle, ((HeaderRow) other).subtitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subtitle);
    }
}
