/*
 * Immutable value that pairs a source id and a channel id with the ScaleMode chosen for that
 * channel. The constructor rejects nulls, so equals and hashCode read all three fields without
 * null checks. Two selections are equal only when source, channel and mode all match.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PersistedScaleSelection {
    public final String channelId;
    public final String sourceId;
    public final ScaleMode scaleMode;

    /**
     * The argument order is source then channel, the opposite of the field order, so callers must
     * pass sourceId first.
     */
    public PersistedScaleSelection(String sourceId, String channelId, ScaleMode scaleMode) {
        Objects.requireNonNull(sourceId);
        Objects.requireNonNull(channelId);
        Objects.requireNonNull(scaleMode);
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.scaleMode = scaleMode;
    }

    public String toString() {
        return "PersistedChannelVideoScaleSelection(sourceId="
                + this.sourceId + ", channelId="
                + this.channelId + ", scaleMode="
                + this.scaleMode + ")";
    }

    public int hashCode() {
        // Combines source, channel and mode with the usual multiplier of 31, over the same fields
        // that equals compares.
        int result = this.sourceId.hashCode();
        result = result * 31 + this.channelId.hashCode();
        result = result * 31 + this.scaleMode.hashCode();
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersistedScaleSelection)) {
            return false;
        }
        PersistedScaleSelection selection = (PersistedScaleSelection) other;
        if (!Intrinsics.areEqual(this.sourceId, selection.sourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.channelId, selection.channelId)) {
            return false;
        }
        // The mode is compared by reference with ==, not with equals.
        return this.scaleMode == selection.scaleMode;
    }
}
