package unnamed;

import java.util.List;

/**
 * Labels for the overlay's control bars and media-info panel. (Its equality and lateinit helpers
 * are kotlin's Intrinsics.)
 */
public final class ObjectUtils {

    private ObjectUtils() {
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
