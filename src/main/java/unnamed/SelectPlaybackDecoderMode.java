/*
 * Update message naming a decoder AutoMode; equals compares the mode by identity and hashCode uses
 * the mode's own hash.
 */
package unnamed;

public final class SelectPlaybackDecoderMode implements ChannelUpdate {
    public final AutoMode mode;

    public SelectPlaybackDecoderMode(final AutoMode mode) {
        super();
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "SelectPlaybackDecoderMode(mode=" + this.mode + ")";
    }

    @Override
    public int hashCode() {
        // A null mode throws NullPointerException here.
        return this.mode.hashCode();
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof SelectPlaybackDecoderMode) {
                final SelectPlaybackDecoderMode otherUpdate = (SelectPlaybackDecoderMode) other;
                // Identity comparison: two instances are equal only when they hold the very same
                // mode object.
                if (this.mode == otherUpdate.mode) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
