package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** kotlin.collections list operations (plus, toSet, toList, getOrNull) under the names their callers use. */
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

    public static <T> Set<T> toSet(T element) {
        return SetsKt.setOf(element);
    }

    public static <T> List<T> toList(Iterable<T> items) {
        return CollectionsKt.toList(items);
    }

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }
}
