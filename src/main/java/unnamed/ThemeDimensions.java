/*
 * Returns a pixel dimension from a styled attribute array. When the entry is a theme reference, it
 * is followed through the context's theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * readDimension: a TypedArray dimension in pixels, a theme attribute reference (?attr/...) resolved
 * against the context's theme.
 */
public final class ThemeDimensions {

    private ThemeDimensions() {
    }

    public static int readDimension(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        // An absent value, or any type other than an attribute reference (such as a literal
        // dimension), is read directly with the fallback.
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        // value.data holds the referenced attribute id, which is resolved as a one-entry array
        // against the theme.
        TypedArray themed = context.getTheme().obtainStyledAttributes(new int[]{value.data});
        int dimension = themed.getDimensionPixelSize(0, defaultValue);
        // The temporary array is recycled after reading; the caller's array is left untouched.
        themed.recycle();
        return dimension;
    }
}
