package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * Reads a dimension attribute of a TypedArray in pixels; a value that is itself a theme
 * attribute reference (?attr/...) is resolved against the context's theme. (Its list helpers are
 * kotlin's CollectionsKt.)
 */
public final class CollectionUtils {

    private CollectionUtils() {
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
