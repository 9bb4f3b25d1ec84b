package unnamed;

import android.view.ViewTreeObserver;

/** Holds the pre-draw listener so it can remove itself. */
public final class PreDrawTarget {
    public ViewTreeObserver.OnPreDrawListener listener;
}
