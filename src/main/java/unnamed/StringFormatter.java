package unnamed;

import android.content.Context;

/**
 * Resource text formatting for the settings navigation rows.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** The string resource resId formatted with arg (a resource without a placeholder ignores it). */
    public static String formatRes(int resId, Context context, String arg) {
        return context.getString(resId, arg);
    }
}
