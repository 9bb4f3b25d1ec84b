/*
 * A guide row that wraps one DateRowData. equals and hashCode delegate to that data, so rows for
 * equal slot data are equal, and a null data hashes to 0.
 */
package unnamed;

import java.util.Objects;

/**
 * A guide row for a time slot (GuideRowAdapter).
 */
public final class DateRow implements BrowserRow {
    public final DateRowData data;

    public DateRow(DateRowData data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DateRow && Objects.equals(data, ((DateRow) other).data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }
}
