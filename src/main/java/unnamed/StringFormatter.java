package unnamed;

import android.content.Context;

/**
 * Resource text formatting for the settings navigation rows, and the outlined string
 * concatenations (toString and message helpers) under the names their callers use.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /** The string resource resId formatted with arg (a resource without a placeholder ignores it). */
    public static String formatRes(int resId, Context context, String arg) {
        return context.getString(resId, arg);
    }

    public static String concat(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String concat3(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String format(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    /** prefix + number + suffix. */
    public static String format(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String concat5(Object a, Object b, Object c, Object d, Object e) {
        return "" + a + b + c + d + e;
    }

    /** The outlined null check of a looked-up value (FragmentRestorer). */
    public static void verify(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
