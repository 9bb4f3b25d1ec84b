package unnamed;

import java.util.List;

/** Index helpers for the programme listing. */
public final class ListingUtils {
    private ListingUtils() {
    }

    /** The programme slot at index, or null outside the list. */
    public static ProgramSlot itemAt(int index, List list) {
        return index >= 0 && index < list.size() ? (ProgramSlot) list.get(index) : null;
    }
}
