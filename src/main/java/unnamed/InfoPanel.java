/*
 * Builds a RecyclerView row holder around a card from ViewFactories.createInfoCard. The card holds
 * a vertical LinearLayout padded 22 dp by 16 dp, which callers fill through content. Every row
 * gets a 5 dp bottom margin. Unlike the compact panel, it keeps whatever radius and background
 * createInfoCard gives the card.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class InfoPanel extends RecyclerView.ViewHolder {
    public final ItemCard frame;
    public final LinearLayout content;

    public InfoPanel(Context context) {
        this(context, ViewFactories.createInfoCard(context));
    }

    private InfoPanel(Context context, ItemCard contentFrame) {
        super(contentFrame);
        this.frame = contentFrame;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(DensityUtils.dp(22), DensityUtils.dp(16), DensityUtils.dp(22), DensityUtils.dp(16));
        this.frame.addView(linearLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup.MarginLayoutParams marginLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.bottomMargin = DensityUtils.dp(5);
        this.frame.setLayoutParams(marginLayoutParams);
        // content is the card's first child, which is the layout added above only if
        // createInfoCard returns a card with no children. getClass() throws NullPointerException
        // if there is none.
        View contentView = this.frame.getChildAt(0);
        contentView.getClass();
        this.content = (LinearLayout) contentView;
    }
}
