package unnamed;

/** A title and message shown instead of an empty fullscreen list. */
public final class FullscreenMessageRow implements FullscreenRow {
    public final String title;
    public final String message;

    public FullscreenMessageRow(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullscreenMessageRow)) {
            return false;
        }
        FullscreenMessageRow o = (FullscreenMessageRow) other;
        return java.util.Objects.equals(title, o.title) && java.util.Objects.equals(message, o.message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, message);
    }
}
