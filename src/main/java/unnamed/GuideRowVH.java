/*
 * Builds the view tree of one guide row holder. The public constructor makes the card through
 * ViewFactories, and the private one adds a vertical LinearLayout inside it and gives the card
 * RecyclerView row parameters with a 4 dp bottom gap.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one guide row: a card with a padded vertical container that GuideRowAdapter refills
 * on every bind.
 */
public final class GuideRowVH extends RecyclerView.ViewHolder {
    public final ItemCard card;
    public final LinearLayout container;

    public GuideRowVH(Context context) {
        this(ViewFactories.createCard(context));
    }

    private GuideRowVH(ItemCard card) {
        // The card arrives as a parameter so it can be passed to super, which must come first, and
        // still be kept in a field and filled afterwards.
        super(card);
        this.card = card;
        LinearLayout layout = new LinearLayout(card.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(DensityUtils.dp(12), DensityUtils.dp(10), DensityUtils.dp(12), DensityUtils.dp(10));
        card.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = DensityUtils.dp(4);
        card.setLayoutParams(params);
        this.container = layout;
    }
}
