/*
 * An immutable value for one channel row in the fullscreen menu. Equality covers every field, so a
 * list diff treats a change of channel, current flag or number display as a changed row.
 */
package unnamed;

/** A channel in the fullscreen menu. */
public final class FullscreenChannelRow implements FullscreenRow {
    public final MediaLabel channel;
    public final boolean current;
    public final boolean showNumbers;

    public FullscreenChannelRow(MediaLabel channel, boolean current, boolean showNumbers) {
        this.channel = channel;
        this.current = current;
        this.showNumbers = showNumbers;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullscreenChannelRow)) {
            return false;
        }
        FullscreenChannelRow o = (FullscreenChannelRow) other;
        // Channels compare by their own equals and the flags by value.
        return java.util.Objects.equals(channel, o.channel) && current == o.current && showNumbers == o.showNumbers;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        return java.util.Objects.hash(channel, current, showNumbers);
    }
}
