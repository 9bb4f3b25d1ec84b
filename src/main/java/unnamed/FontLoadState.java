package unnamed;

import android.graphics.Typeface;

/**
 * Text that takes a loaded typeface: applyTypeface says whether it changed anything, refresh
 * redraws (forcing a layout when asked).
 */
public interface FontLoadState {

    boolean applyTypeface(Typeface typeface);

    void refresh(boolean forceLayout);
}
