/*
 * Immutable pair of a base font size and the offset applied to it, both in pixels, with value
 * equality over both floats.
 */
package unnamed;

public final class AppFontSizeState {
    public final float baseSizePx;
    public final float appliedOffsetPx;

    public AppFontSizeState(float baseSizePx, float appliedOffsetPx) {
        this.baseSizePx = baseSizePx;
        this.appliedOffsetPx = appliedOffsetPx;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppFontSizeState)) {
            return false;
        }
        AppFontSizeState other = (AppFontSizeState) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // the floatToIntBits hash, so equal states always hash alike.
        if (Float.compare(this.baseSizePx, other.baseSizePx) != 0) {
            return false;
        }
        return Float.compare(this.appliedOffsetPx, other.appliedOffsetPx) == 0;
    }

    @Override
    public final int hashCode() {
        // The hash is bits(base) * 31 + bits(offset); int overflow just wraps.
        return Float.floatToIntBits(this.appliedOffsetPx) + (Float.floatToIntBits(this.baseSizePx) * 31);
    }

    @Override
    public final String toString() {
        return "AppFontSizeTextState(baseSizePx=" + this.baseSizePx + ", appliedOffsetPx=" + this.appliedOffsetPx + ")";
    }
}
