package unnamed;

/** A status line of the sources screen: its text, the source count it reports and its kind. */
public final class StatusMessage {
    public final boolean visible;
    public final boolean transientMessage;
    public final String text;
    public final int count;
    public final StatusKind kind;

    public StatusMessage(boolean visible, boolean transientMessage, String text, int count, StatusKind kind) {
        this.visible = visible;
        this.transientMessage = transientMessage;
        this.text = text;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "StatusMessage(" + kind + ", " + text + ", count=" + count + ")";
    }
}
