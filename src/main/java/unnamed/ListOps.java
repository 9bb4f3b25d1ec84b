package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections list operations (plus, getOrNull) under the names their callers use. */
public final class ListOps {

    private ListOps() {
    }

    /** The list plus one element, in a new list (Kotlin's Collection.plus). */
    public static ArrayList plusElement(Collection list, Object element) {
        ArrayList result = new ArrayList(list.size() + 1);
        result.addAll(list);
        result.add(element);
        return result;
    }

    /** Both lists in order, in a new list (Kotlin's Collection.plus(Iterable)). */
    public static ArrayList plusAll(Collection first, Iterable second) {
        ArrayList result = new ArrayList(first);
        CollectionsKt.addAll(result, second);
        return result;
    }

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
