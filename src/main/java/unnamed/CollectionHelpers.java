package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections listOf under the name its caller uses. */
public final class CollectionHelpers {

    private CollectionHelpers() {
    }

    public static <T> List<T> listOf(T[] items) {
        return CollectionsKt.listOf(items);
    }
}
