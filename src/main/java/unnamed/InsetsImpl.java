/*
 * Holds one platform WindowInsets and reads its four system window insets into a single androidx
 * Insets, in left, top, right, bottom order.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/** Reads a platform WindowInsets for WindowInsetsWrapper. */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets getSystemWindowInsets() {
        return Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }
}
