/*
 * Immutable programme slot with value equality over all four fields.
 */
package unnamed;

import java.time.ZonedDateTime;
import java.util.Objects;

/** One EPG programme of a channel: title, description and its time span. */
public final class ProgramSlot {
    public final String title;
    public final String description;
    public final ZonedDateTime start;
    public final ZonedDateTime end;

    public ProgramSlot(String title, String description, ZonedDateTime start, ZonedDateTime end) {
        this.title = title;
        this.description = description;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgramSlot)) return false;
        ProgramSlot o = (ProgramSlot) other;
        // ZonedDateTime.equals also compares the zone, so the same instant given in two different
        // zones makes two slots unequal.
        return Objects.equals(title, o.title) && Objects.equals(description, o.description) && Objects.equals(start, o.start)
                && Objects.equals(end, o.end);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal slots hash alike.
        return Objects.hash(title, description, start, end);
    }

    @Override
    public String toString() {
        // The description is left out of the printed form.
        return "ProgramSlot(title=" + title + ", start=" + start + ", end=" + end + ")";
    }
}
