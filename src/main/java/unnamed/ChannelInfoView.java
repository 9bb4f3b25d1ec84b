/*
 * Builds the banner in code: a logo beside three single-line texts, hidden until shown. All sizes
 * are recomputed in applyStyle from densityScale, the compact factor 0.85 and the style. Each
 * setter re-applies the style only when its value changes. The bottom-bar values are in dp and are
 * used only in the BOTTOM_BAR style.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;

/**
 * The channel banner over the video: logo, number and name, the programme on now and the
 * video format. Sizes follow the density scale and the compact (portrait) form; the bottom-bar
 * style takes its width, offset and height (dp) from the bottomBar fields.
 */
public final class ChannelInfoView extends LinearLayout {
    public final ImageView logoView;
    public final TextView nameView;
    public final TextView programmeView;
    public final TextView formatView;
    public final LogoTarget logoTarget = new LogoTarget();
    public final LinkedHashSet<String> loadedLogos = new LinkedHashSet<>();
    public float densityScale = 1.0F;
    public boolean compact;
    public OverlayPosition style = OverlayPosition.TOP_RIGHT;
    /**
     * A null value leaves the minimum width at 0.
     */
    public Integer bottomBarWidth;
    /**
     * The bar is lifted by this many dp through a negative translation; null means no lift.
     */
    public Integer bottomBarOffset;
    public Integer bottomBarHeight;

    public ChannelInfoView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The banner and the logo start hidden; the controller shows the parts it fills.
        setVisibility(View.GONE);
        logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoView.setVisibility(View.GONE);
        addView(logoView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = text(context, true);
        programmeView = text(context, false);
        formatView = text(context, false);
        texts.addView(nameView);
        texts.addView(programmeView);
        texts.addView(formatView);
        addView(texts, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Called last because applyStyle sizes the child views created above.
        applyStyle();
    }

    private static TextView text(Context context, boolean bold) {
        TextView view = new TextView(context);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // The secondary lines use the same colour with a lower alpha than the bold name.
        view.setTextColor(bold ? 0xFFF4F6FA : 0xB3F4F6FA);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }

    public void setDensityScale(float scale) {
        // An unchanged value skips the restyle.
        if (densityScale != scale) {
            densityScale = scale;
            applyStyle();
        }
    }

    public void setCompact(boolean compact) {
        if (this.compact != compact) {
            this.compact = compact;
            applyStyle();
        }
    }

    public void setStyle(OverlayPosition style) {
        if (this.style != style) {
            this.style = style;
            applyStyle();
        }
    }

    private int scaled(int dp) {
        // For example, scaled(16) at scale 1.5 in compact form is round(dp(16) × 1.5 × 0.85).
        return Math.round(DensityUtils.dp(dp) * densityScale * (compact ? 0.85F : 1.0F));
    }

    /** Re-applies sizes, paddings and the background for the current scale, form and style. */
    public void applyStyle() {
        // The same factor drives the text sizes. For example, the name is 22 × 0.85 = 18.7 at
        // scale 1 in compact form.
        float textScale = densityScale * (compact ? 0.85F : 1.0F);
        nameView.setTextSize(22.0F * textScale);
        programmeView.setTextSize(16.0F * textScale);
        formatView.setTextSize(14.0F * textScale);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(scaled(72), scaled(48));
        logoParams.rightMargin = scaled(14);
        logoView.setLayoutParams(logoParams);
        setPadding(scaled(16), scaled(12), scaled(20), scaled(12));
        boolean bar = style == OverlayPosition.BOTTOM_BAR;
        // The bar style has square corners; the other styles get a radius of 14.
        setBackground(DensityUtils.roundedRect(0xB30B0E13, bar ? 0 : 14));
        // Outside the bar style, the minimum width and height and the translation go back to 0, so
        // switching styles does not leave bar sizing behind.
        setMinimumWidth(bar && bottomBarWidth != null ? scaled(bottomBarWidth) : 0);
        setMinimumHeight(bar && bottomBarHeight != null ? scaled(bottomBarHeight) : 0);
        // The negative sign moves the bar up from its laid-out position.
        setTranslationY(bar && bottomBarOffset != null ? -scaled(bottomBarOffset) : 0.0F);
    }
}
