/*
 * Value object holding a title and a detail string, with equality, hashing and text form all built
 * from both fields.
 */
package unnamed;

public final class EmptyMessage implements PanelContent {
    public final String title;
    public final String detail;

    public EmptyMessage(final String title, final String detail) {
        super();
        this.title = title;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return StringFormatter.concat5("Empty(title=", this.title, ", detail=", this.detail, ")");
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced here and in equals, so a null title or detail throws
        // NullPointerException. Example: hash = title.hashCode() * 31 + detail.hashCode().
        return this.title.hashCode() * 31 + this.detail.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmptyMessage)) {
            return false;
        }
        final EmptyMessage emptyMessage = (EmptyMessage) other;
        return this.title.equals(emptyMessage.title) && this.detail.equals(emptyMessage.detail);
    }
}
