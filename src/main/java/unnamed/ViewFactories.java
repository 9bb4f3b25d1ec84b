package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

/**
 * Factories of the material-style views the screens build in code (tab buttons, cards, the back
 * button; colours from Colors.current when made).
 */
public final class ViewFactories {
    private ViewFactories() {
    }

    /** A checkable tab with its label; its group applies single selection. */
    public static TabButton createTabButton(Context context, String label) {
        TabButton button = new TabButton(context);
        button.setText(label);
        button.setTextSize(13.0F);
        button.setSingleLine(true);
        button.setPadding(DensityUtils.dp(8), 0, DensityUtils.dp(8), 0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setCornerRadius(DensityUtils.dp(6));
        button.setTextColor(Colors.unselectedText);
        return button;
    }

    /** A row card: surface colour, 8 dp corners. */
    public static ItemCard createCard(Context context) {
        ItemCard card = new ItemCard(context);
        card.setCardBackgroundColor(Colors.current.surface);
        card.setRadius(DensityUtils.dpFloat(8));
        return card;
    }

    /** A section card: card colour, 12 dp corners and a 1 dp stroke. */
    public static ItemCard createInfoCard(Context context) {
        ItemCard card = new ItemCard(context);
        card.setCardBackgroundColor(Colors.current.cardBackground);
        card.setRadius(DensityUtils.dpFloat(12));
        card.setStrokeColor(Colors.current.stroke);
        card.setStrokeWidth(DensityUtils.dp(1));
        return card;
    }

    /** A 40 dp icon button; with tinted true the icon takes the primary text colour. */
    public static View createBackButton(Context context, int iconRes, boolean tinted) {
        ActionButton button = DensityUtils.iconButton(context, iconRes, false);
        button.setIconSize(DensityUtils.dp(24));
        if (tinted) {
            button.setIconTint(ColorStateList.valueOf(Colors.current.primaryText));
        }
        button.setMinWidth(DensityUtils.dp(40));
        button.setMinHeight(DensityUtils.dp(40));
        return button;
    }
}
