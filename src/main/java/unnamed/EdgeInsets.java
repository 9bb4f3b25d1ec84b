package unnamed;

import androidx.core.graphics.Insets;

/** Makes androidx Insets from four edges. */
public final class EdgeInsets {
    private EdgeInsets() {
    }

    public static Insets of(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
