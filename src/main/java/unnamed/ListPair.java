package unnamed;

import java.util.List;

/**
 * The old and the new list a diff compares.
 */
public final class ListPair {

    public final List oldList;
    public final List newList;

    public ListPair(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }
}
