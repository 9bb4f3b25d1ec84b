package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Whether a view is laid out right to left. */
public final class RtlUtils {

    private RtlUtils() {
    }

    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
