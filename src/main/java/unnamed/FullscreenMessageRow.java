package unnamed;

/** A title and message shown instead of an empty fullscreen list: a MessageRow of the fullscreen lists. */
public final class FullscreenMessageRow extends MessageRow implements FullscreenRow {
    public FullscreenMessageRow(String title, String message) {
        super(title, message);
    }
}
