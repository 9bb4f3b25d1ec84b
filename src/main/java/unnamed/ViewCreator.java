/*
 * Builds views from class names and has dedicated factory methods for a few widget types.
 * createView resolves a name, optionally prefixed, to a View subclass and caches its two-argument
 * constructor in a map shared by all instances. It then invokes that constructor with this
 * instance's constructorArgs and returns null on any failure.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.collection.SimpleArrayMap;

import xyz.nb9.xptv.mobile.R;

public class ViewCreator {
    public static final Class[] CONSTRUCTOR_SIGNATURE = {Context.class, AttributeSet.class};
    /**
     * The cache is keyed by the bare name, not the prefixed one, so the first prefix that resolves
     * a name is reused for every later lookup of that name.
     */
    public static final SimpleArrayMap CONSTRUCTOR_CACHE = new SimpleArrayMap(0);
    public static final String[] VIEW_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    public static final int[] ON_CLICK_ATTRS = {android.R.attr.onClick};
    public static final int[] HEADING_ATTRS = {android.R.attr.accessibilityHeading};
    public static final int[] PANE_TITLE_ATTRS = {android.R.attr.accessibilityPaneTitle};
    public static final int[] SCREEN_READER_FOCUSABLE_ATTRS = {android.R.attr.screenReaderFocusable};
    /**
     * This array is passed as-is to the constructor, so its two slots must hold the Context and
     * AttributeSet matching CONSTRUCTOR_SIGNATURE before createView runs.
     */
    public final Object[] constructorArgs = new Object[2];

    public AppCompatAutoCompleteTextView createAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        return new AppCompatAutoCompleteTextView(context, attributeSet, R.attr.autoCompleteTextViewStyle);
    }

    public AppCompatButton createButton(Context context, AttributeSet attributeSet) {
        return new AppCompatButton(context, attributeSet, R.attr.buttonStyle);
    }

    public LineHeightTextView createTextView(Context context, AttributeSet attributeSet) {
        return new LineHeightTextView(context, attributeSet);
    }

    public AppCompatImageView createImageView(Context context, AttributeSet attributeSet) {
        return new AppCompatImageView(context, attributeSet);
    }

    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attributeSet) {
        return new AppCompatCheckBox(context, attributeSet);
    }

    public final View createView(Context context, String name, String prefix) {
        Constructor constructor = (Constructor) CONSTRUCTOR_CACHE.get(name);
        try {
            if (constructor == null) {
                // For example, name Button with prefix android.widget. loads
                // android.widget.Button. Passing false delays static initialisation until an
                // instance is built, and asSubclass rejects classes that are not Views.
                constructor = Class.forName(prefix != null ? prefix.concat(name) : name, false, context.getClassLoader())
                        .asSubclass(View.class).getConstructor(CONSTRUCTOR_SIGNATURE);
                CONSTRUCTOR_CACHE.put(name, constructor);
            }
            constructor.setAccessible(true);
            return (View) constructor.newInstance(this.constructorArgs);
        } catch (Exception unused) {
            return null;
        }
    }
}
