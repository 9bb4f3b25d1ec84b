package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Two roles under one name. As a base class: a font load callback (FontLoadCallback), told the
 * loaded typeface or the failure reason. As a helper: applyAccent gives focusable views a
 * focused-state outline in an accent colour.
 */
public abstract class ErrorFactory {

    public abstract void onFontRetrieved(Typeface typeface, boolean synchronous);

    public abstract void onFontRetrievalFailed(int reason);

    public static void applyAccent(View view, int color) {
        if (view.isFocusable()) {
            GradientDrawable outline = new GradientDrawable();
            outline.setStroke(DensityUtils.dp(2), color);
            outline.setCornerRadius(DensityUtils.dpFloat(8));
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_focused}, outline);
            view.setForeground(states);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyAccent(group.getChildAt(i), color);
            }
        }
    }
}
