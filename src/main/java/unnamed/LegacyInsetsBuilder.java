/*
 * Keeps one platform WindowInsets and replaces its system window values on each
 * setSystemWindowInsets call; build wraps whatever value is current at that moment.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/** InsetsBuilder before API 29: replaces the system window insets. */
public final class LegacyInsetsBuilder extends InsetsBuilder {
    public WindowInsets insets;

    public LegacyInsetsBuilder(WindowInsetsWrapper insets) {
        this.insets = insets.toWindowInsets();
    }

    @Override
    public void setSystemWindowInsets(Insets value) {
        // WindowInsets is immutable; replaceSystemWindowInsets returns a new instance, so the
        // field must be reassigned or the change is lost.
        insets = insets.replaceSystemWindowInsets(value.left, value.top, value.right, value.bottom);
    }

    @Override
    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper(insets);
    }
}
