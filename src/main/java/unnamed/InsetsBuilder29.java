/*
 * Seeds a platform WindowInsets.Builder with the given insets, so every inset type not replaced
 * later carries over; setSystemWindowInsets swaps only the system window values and build wraps
 * the platform result.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/** InsetsBuilder for API 29. */
public final class InsetsBuilder29 extends InsetsBuilder {
    public final WindowInsets.Builder builder;

    public InsetsBuilder29(WindowInsetsWrapper insets) {
        this.builder = new WindowInsets.Builder(insets.toWindowInsets());
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        // The androidx Insets is converted to the platform Insets class that WindowInsets.Builder
        // takes.
        builder.setSystemWindowInsets(insets.toPlatformInsets());
    }

    @Override
    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper(builder.build());
    }
}
