package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's equality and lateinit failure under the names their callers use, and labels for the
 * overlay's control bars and media-info panel.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** The name of the selected source, or the "all sources" label when none or an unknown one is selected. */
    public static String sourceLabel(String allSourcesLabel, String sourceId, List sources) {
        if (sourceId != null && sources != null) {
            for (Object item : sources) {
                Playlist source = (Playlist) item;
                if (sourceId.equals(source.id)) {
                    return source.name;
                }
            }
        }
        return allSourcesLabel;
    }

    /** A value as the text shown for it (null stays null, shown as absent). */
    public static String toDisplayString(Object value) {
        return value != null ? value.toString() : null;
    }
}
