package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import xyz.nb9.xptv.mobile.R;

/**
 * The density and layout helpers of the views: dp conversion, rounded shapes, absolute placement
 * inside a FrameLayout, the control buttons and their icon-font glyphs, hit tests and insets.
 */
public class DensityUtils {
    public static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter TWELVE_HOUR_FORMATTER = DateTimeFormatter.ofPattern("h:mm a");

    protected DensityUtils() {
    }

    public static int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float dpFloat(int value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp further scaled by the user's font scale, for overlays that hold text (clock). */
    public static int scaledDp(int value) {
        Resources system = Resources.getSystem();
        return Math.round(value * system.getDisplayMetrics().density * system.getConfiguration().fontScale);
    }

    /** A filled shape with the corner radius in dp. */
    public static GradientDrawable roundedRect(int color, int radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dpFloat(radiusDp));
        return drawable;
    }

    /** Solid dark panel with a faint stroke: the fullscreen menu, choice popup, source sheet and media info. */
    public static Drawable panelBackground() {
        GradientDrawable drawable = roundedRect(0xFF07090D, 18);
        drawable.setStroke(dp(1), 0x18FFFFFF);
        return drawable;
    }

    /** Places a child of a FrameLayout at (x, y) with the given size. */
    public static void place(View view, int x, int y, int width, int height) {
        ViewGroup.LayoutParams current = view.getLayoutParams();
        FrameLayout.LayoutParams params = current instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) current : new FrameLayout.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        params.gravity = 8388659;
        params.leftMargin = x;
        params.topMargin = y;
        params.rightMargin = 0;
        params.bottomMargin = 0;
        view.setLayoutParams(params);
    }

    /** An icon button (checkable as a TabButton), with the icon resource when one is given. */
    public static ActionButton iconButton(Context context, Integer iconRes, boolean checkable) {
        ActionButton button = checkable ? new TabButton(context) : new ActionButton(context);
        button.setPadding(0, 0, 0, 0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        if (iconRes != null) {
            button.setIcon(ContextCompat.getDrawable(context, iconRes));
        }
        return button;
    }

    public static ActionButton textButton(Context context, String text) {
        ActionButton button = new ActionButton(context);
        button.setText(text);
        button.setPadding(dp(6), 0, dp(6), 0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        return button;
    }

    /** Draws the glyph (an icon-font code point) as the button's text instead of its icon. */
    public static void setGlyph(ActionButton button, Context context, String glyph) {
        button.setIcon(null);
        button.setTypeface(context.getResources().getFont(R.font.material_icons));
        button.setTextSize(20.0F);
        button.setGravity(Gravity.CENTER);
        button.setIncludeFontPadding(false);
        button.setText(glyph);
        button.setTextColor(ColorStateList.valueOf(0xFFF4F6FA));
    }

    /** Channel banner placement: top right, or a bar along the bottom; tighter in portrait. */
    public static FrameLayout.LayoutParams infoParams(boolean compact, OverlayPosition position) {
        int margin = compact ? dp(8) : dp(14);
        FrameLayout.LayoutParams params;
        if (position == OverlayPosition.BOTTOM_BAR) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.bottomMargin = margin;
        } else {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            params.setMarginEnd(margin);
            params.topMargin = margin;
        }
        return params;
    }

    /** True when the view is shown and the event's screen position lies inside it. */
    public static boolean hitTest(View view, MotionEvent event) {
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1] && y < location[1] + view.getHeight();
    }

    public static String formatClock(ZonedDateTime time, TimeFormat format) {
        return time.format(format == TimeFormat.TWELVE_HOUR ? TWELVE_HOUR_FORMATTER : TIME_FORMATTER);
    }

    /** Keeps the overlay's inset fields in step with the system bars and lays it out again. */
    public static void attach(PlayerOverlay overlay) {
        ViewCompat.setOnApplyWindowInsetsListener(overlay, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            overlay.leftInset = bars.left;
            overlay.topInset = bars.top;
            overlay.rightInset = bars.right;
            overlay.bottomInset = bars.bottom;
            overlay.layoutOverlays(overlay.getWidth(), overlay.getHeight());
            return insets;
        });
        ViewCompat.requestApplyInsets(overlay);
    }
}
