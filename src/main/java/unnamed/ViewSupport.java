package unnamed;

import java.util.WeakHashMap;

/** The views' property animators by view (androidx ViewCompat's registry). */
public final class ViewSupport {
    public static final WeakHashMap registry = new WeakHashMap();

    private ViewSupport() {
    }
}
