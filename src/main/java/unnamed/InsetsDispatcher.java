package unnamed;

import android.view.View;
import android.view.WindowInsets;

/** Lets a view apply window insets itself and returns what it leaves. */
public final class InsetsDispatcher {
    private InsetsDispatcher() {
    }

    public static WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
