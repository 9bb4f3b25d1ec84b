package unnamed;

import java.util.Objects;

/**
 * A stored track choice for one line (sourceId, contentKey) as the database keeps it: the mode,
 * the track id (value), its language (label), its label (detail), role flags (order) and sample
 * MIME type (note).
 */
public final class SourceKey {
    public final String sourceId;
    public final String contentKey;
    public final ChannelMode mode;
    public final String value;
    public final String label;
    public final String detail;
    public final int order;
    public final String note;

    public SourceKey(String sourceId, String contentKey, ChannelMode mode, String value, String label, String detail, int order, String note) {
        this.sourceId = sourceId;
        this.contentKey = contentKey;
        this.mode = mode;
        this.value = value;
        this.label = label;
        this.detail = detail;
        this.order = order;
        this.note = note;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceKey)) {
            return false;
        }
        SourceKey o = (SourceKey) other;
        return Objects.equals(sourceId, o.sourceId) && Objects.equals(contentKey, o.contentKey) && mode == o.mode
                && Objects.equals(value, o.value) && Objects.equals(label, o.label) && Objects.equals(detail, o.detail)
                && order == o.order && Objects.equals(note, o.note);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceId, contentKey, mode, value, label, detail, order, note);
    }

    @Override
    public String toString() {
        return "SourceKey(sourceId=" + sourceId + ", contentKey=" + contentKey + ", mode=" + mode + ", value=" + value + ")";
    }
}
