/*
 * Holds a title and message for an empty-list row, compared by value, so rows with the same texts
 * are equal; either text may be null in equality and hash.
 */
package unnamed;

/** A title and message shown instead of an empty list. */
public class MessageRow implements BrowserRow {
    public final String title;
    public final String message;

    public MessageRow(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageRow)) {
            return false;
        }
        MessageRow o = (MessageRow) other;
        return java.util.Objects.equals(title, o.title) && java.util.Objects.equals(message, o.message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, message);
    }
}
