/*
 * Text view that takes its line height from Material text attributes when the boolean theme
 * attribute allowing it is on; a missing attribute counts as on. The constructor first reads the
 * view's own attributes at indices 1 then 2. Only when that finds nothing does it follow index 0
 * to a text appearance resource and read the same two indices there. setTextAppearance repeats
 * that appearance lookup whenever the appearance changes later.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import xyz.nb9.xptv.mobile.R;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attributeSet) {
        // The app declares no theme overlay attribute, so the context needs no overlay wrapper.
        super(context, attributeSet, android.R.attr.textViewStyle);
        int appearanceLineHeight;
        Context themedContext = getContext();
        if (AppHelpers.resolveBooleanAttr(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            TypedArray viewAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
            // Tries index 1 and then index 2, stopping at the first non-negative result. For
            // example, -1 at index 1 and 24 at index 2 gives 24.
            int[] indices = {1, 2};
            int index = 0;
            int viewLineHeight = -1;
            while (true) {
                if (index >= 2 || viewLineHeight >= 0) {
                    break;
                }
                viewLineHeight = ThemeDimensions.readDimension(getContext(), viewAttributes, indices[index], -1);
                index++;
            }
            // Recycled before the next obtainStyledAttributes call, because a TypedArray must not
            // be used after recycle.
            viewAttributes.recycle();
            if (viewLineHeight == -1) {
                TypedArray appearanceRefAttributes = theme.obtainStyledAttributes(attributeSet, R.styleable.MaterialTextView, android.R.attr.textViewStyle, 0);
                // Index 0 references a text appearance resource; -1 means none is set, and no line
                // height is applied.
                int appearanceResId = appearanceRefAttributes.getResourceId(0, -1);
                appearanceRefAttributes.recycle();
                if (appearanceResId != -1) {
                    TypedArray appearanceAttributes = theme.obtainStyledAttributes(appearanceResId, R.styleable.MaterialTextAppearance);
                    int[] appearanceIndices = {1, 2};
                    int appearanceIndex = 0;
                    appearanceLineHeight = -1;
                    while (true) {
                        if (appearanceIndex >= 2 || appearanceLineHeight >= 0) {
                            break;
                        }
                        appearanceLineHeight = ThemeDimensions.readDimension(getContext(), appearanceAttributes, appearanceIndices[appearanceIndex], -1);
                        appearanceIndex++;
                    }
                    appearanceAttributes.recycle();
                    // Negative means neither appearance index held a value, so the current line
                    // height is kept.
                    if (appearanceLineHeight < 0) {
                        return;
                    }
                    setLineHeight(appearanceLineHeight);
                }
            }
        }
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int resId) {
        // The superclass applies the appearance first, so the line height set below overrides
        // whatever it produced.
        super.setTextAppearance(context, resId);
        if (AppHelpers.resolveBooleanAttr(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray appearanceAttributes = context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            int[] indices = {1, 2};
            int lineHeight = -1;
            int index = 0;
            while (true) {
                if (index >= 2 || lineHeight >= 0) {
                    break;
                }
                lineHeight = ThemeDimensions.readDimension(getContext(), appearanceAttributes, indices[index], -1);
                index++;
            }
            appearanceAttributes.recycle();
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
