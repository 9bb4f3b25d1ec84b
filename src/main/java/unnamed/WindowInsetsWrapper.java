/*
 * Wraps a platform WindowInsets in an InsetsImpl held in impl. toWindowInsets hands back impl's
 * insets field, and toCompat builds a fresh wrapper around the given insets on each call.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** A view's window insets (androidx WindowInsetsCompat): impl reads them. */
public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    public static WindowInsetsWrapper toCompat(WindowInsets insets, View view) {
        return new WindowInsetsWrapper(insets);
    }
}
