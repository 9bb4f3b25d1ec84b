/*
 * Starts a platform WindowInsets.Builder from the given insets and wraps its build result. New
 * system window insets are stored per type, under the system bars type.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/** InsetsBuilder for API 30 and later: sets the system bars' insets. */
public final class InsetsBuilder30 extends InsetsBuilder {
    public final WindowInsets.Builder builder;

    public InsetsBuilder30(WindowInsetsWrapper insets) {
        this.builder = new WindowInsets.Builder(insets.toWindowInsets());
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        // systemBars() covers the status bars, navigation bars and caption bar, so only those
        // types change and others, such as IME insets, keep the copied values.
        builder.setInsets(WindowInsets.Type.systemBars(), insets.toPlatformInsets());
    }

    @Override
    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper(builder.build());
    }
}
