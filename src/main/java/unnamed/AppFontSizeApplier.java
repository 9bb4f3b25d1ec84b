package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import xyz.nb9.xptv.mobile.R;

/**
 * Applies the app font size setting to every text on the screen: each TextView keeps its size as
 * set by its own code (AppFontSizeState.baseSizePx) and shows it with the chosen offset, 2sp less
 * (SMALL) or more (LARGE). It runs on every layout, so rows bound later follow too.
 */
public final class AppFontSizeApplier implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public final Function0 fontSize;
    public boolean applied;

    public AppFontSizeApplier(View root, Function0 fontSize) {
        this.root = root;
        this.fontSize = fontSize;
    }

    public static void attach(Activity activity, Function0 fontSize) {
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new AppFontSizeApplier(root, fontSize));
    }

    @Override
    public void onGlobalLayout() {
        FontSize size = (FontSize) fontSize.invoke();
        int sp = size == FontSize.SMALL ? -2 : size == FontSize.LARGE ? 2 : 0;
        // At the default size nothing is walked until another size was once applied.
        if (sp == 0 && !this.applied) {
            return;
        }
        this.applied = true;
        apply(root, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, root.getResources().getDisplayMetrics()));
    }

    static void apply(View view, float offsetPx) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Object tag = text.getTag(R.id.h6_app_font_size_state);
            AppFontSizeState state = tag instanceof AppFontSizeState ? (AppFontSizeState) tag : null;
            float shown = text.getTextSize();
            // A size set since the last pass (a row bound again) is the new base.
            if (state == null || shown != state.baseSizePx + state.appliedOffsetPx) {
                state = new AppFontSizeState(shown, 0f);
            }
            if (state.appliedOffsetPx != offsetPx) {
                state = new AppFontSizeState(state.baseSizePx, offsetPx);
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, state.baseSizePx + offsetPx);
            }
            text.setTag(R.id.h6_app_font_size_state, state);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), offsetPx);
            }
        }
    }
}
