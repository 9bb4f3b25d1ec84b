/*
 * Immutable value for one variant of a channel: the channel id, the variant's index and Programme,
 * and whether it is selected. Equality, hashing and toString all use these four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelVariant implements ChannelItem {
    public final String channelId;
    public final int variantIndex;
    public final Programme variant;
    public final boolean selected;

    public ChannelVariant(String channelId, int variantIndex, Programme variant, boolean selected) {
        // A null channelId or variant throws NullPointerException here, so hashCode can later call
        // them without a null check.
        channelId.getClass();
        variant.getClass();
        this.channelId = channelId;
        this.variantIndex = variantIndex;
        this.variant = variant;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelVariant)) {
            return false;
        }
        ChannelVariant o = (ChannelVariant) other;
        if (!Intrinsics.areEqual(this.channelId, o.channelId)) {
            return false;
        }
        if (this.variantIndex != o.variantIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.variant, o.variant)) {
            return false;
        }
        return this.selected == o.selected;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier hash over channelId, variantIndex and variant, plus 1231 or 1237
        // for selected, as in Boolean.hashCode.
        return ((this.variant.hashCode() + ((this.channelId.hashCode() * 31) + this.variantIndex) * 31) * 31) + (this.selected ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "Variant(channelId=" + this.channelId + ", variantIndex=" + this.variantIndex + ", variant=" + this.variant + ", selected=" + this.selected + ")";
    }
}
