/*
 * A RecyclerView view holder whose item view is an info card wrapping one vertical LinearLayout,
 * padded 22dp left and right and 16dp top and bottom, with a 5dp bottom margin under each row. The
 * public constructor builds the card through createRoot and passes it to the private constructor.
 * The private constructor keeps the card and exposes its first child as contentLayout for callers
 * to fill.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class PaddedPanel extends RecyclerView.ViewHolder {
    public final ItemCard root;
    public final LinearLayout contentLayout;

    public PaddedPanel(Context context) {
        this(createRoot(context));
    }

    private PaddedPanel(ItemCard card) {
        super(card);
        this.root = card;
        // Index 0 is expected to be the layout that createRoot added. The getClass call throws
        // NullPointerException if the card has no child, and the cast fails if that child is not a
        // LinearLayout.
        View contentView = this.root.getChildAt(0);
        contentView.getClass();
        this.contentLayout = (LinearLayout) contentView;
    }

    // Builds the frame and its padded vertical content layout before it is handed to the base class.
    private static ItemCard createRoot(Context context) {
        ItemCard card = ViewFactories.createInfoCard(context);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(DensityUtils.dp(22), DensityUtils.dp(16), DensityUtils.dp(22), DensityUtils.dp(16));
        card.addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView.LayoutParams marginParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginParams.bottomMargin = DensityUtils.dp(5);
        card.setLayoutParams(marginParams);
        return card;
    }
}
