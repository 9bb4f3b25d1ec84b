package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * kotlin.collections list builders under the names their callers use, and readDimension: a
 * TypedArray dimension in pixels, a theme attribute reference (?attr/...) resolved against the
 * context's theme.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <E> List<E> createListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static <E> List<E> build(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    public static int readDimension(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        TypedArray themed = context.getTheme().obtainStyledAttributes(new int[]{value.data});
        int dimension = themed.getDimensionPixelSize(0, defaultValue);
        themed.recycle();
        return dimension;
    }
}
