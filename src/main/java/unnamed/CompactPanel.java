/*
 * Builds a RecyclerView row holder around a card from ViewFactories.createCard. The card gets zero
 * corner radius and a transparent background (colour 0). It holds a horizontal, vertically centred
 * LinearLayout padded 12 dp by 4 dp, which callers fill through content. The keepOverlay flag only
 * decides whether a 4 dp gap goes below the row.
 */
package unnamed;

import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class CompactPanel extends RecyclerView.ViewHolder {
    public final ItemCard frame;
    public final LinearLayout content;

    public CompactPanel(Context context, boolean keepOverlay) {
        this(context, keepOverlay, ViewFactories.createCard(context));
    }

    private CompactPanel(Context context, boolean z, ItemCard contentFrame) {
        super(contentFrame);
        this.frame = contentFrame;
        // Zero radius and colour 0 (fully transparent ARGB) strip the card's own look, leaving
        // just a container.
        this.frame.setRadius(0.0f);
        this.frame.setCardBackgroundColor(0);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setPadding(DensityUtils.dp(12), DensityUtils.dp(4), DensityUtils.dp(12), DensityUtils.dp(4));
        this.frame.addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.LayoutParams is used because the frame becomes this holder's itemView
        // inside a RecyclerView.
        ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without keepOverlay, rows are spaced 4 dp apart; with it, they sit flush.
        if (!z) {
            marginLayoutParams.bottomMargin = DensityUtils.dp(4);
        }
        this.frame.setLayoutParams(marginLayoutParams);
        // content is read back as the first child, so it is the layout added above only if
        // createCard returns a card with no children.
        View contentView = this.frame.getChildAt(0);
        // getClass() throws NullPointerException before the cast if the frame has no child.
        contentView.getClass();
        this.content = (LinearLayout) contentView;
    }
}
