package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** The insets at a view's window root, or null when it is not attached. */
public final class RootInsetsReader {
    private RootInsetsReader() {
    }

    public static WindowInsetsWrapper getRootInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : WindowInsetsWrapper.toCompat(insets, view);
    }
}
