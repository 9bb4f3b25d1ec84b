/*
 * Looks up the hidden method once, during class initialization, and caches it in a static field.
 * Callers must treat null as "unavailable".
 */
package unnamed;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

/** View's hidden computeFitSystemWindows(Rect, Rect), or null where it can't be had (appcompat's ViewUtils). */
public final class ViewReflection {
    public static final Method computeFitSystemWindows = find();

    private ViewReflection() {
    }

    private static Method find() {
        try {
            Method method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
            return null;
        }
    }
}
