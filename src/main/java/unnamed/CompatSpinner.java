/*
 * A Spinner that keeps a drop-down width setting and works out how wide its drop-down content must
 * be. measureContentWidth lays out a window of at most fifteen adapter items near the current
 * selection at an unconstrained size and adds the background's padding. tempRect is reused by each
 * call as scratch space for that padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

/**
 * A Spinner whose drop-down is a SpinnerPopup: it keeps the drop-down width setting and measures
 * its items' width.
 */
public class CompatSpinner extends Spinner {

    private static final int MAX_ITEMS_MEASURED = 15;

    public final Rect tempRect = new Rect();
    /** WRAP_CONTENT (-2), MATCH_PARENT (-1) or a width in pixels. */
    public int dropDownWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    public CompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Widest of up to 15 items around the selection, plus the background's padding. */
    public int measureContentWidth(SpinnerAdapter adapter, Drawable background) {
        if (adapter == null) {
            return 0;
        }
        int width = 0;
        View itemView = null;
        int itemType = 0;
        // UNSPECIFIED specs let each item report its natural width instead of being held to the
        // spinner's own size.
        int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
        // With no selection (position -1) the window starts at 0.
        int start = Math.max(0, getSelectedItemPosition());
        int end = Math.min(adapter.getCount(), start + MAX_ITEMS_MEASURED);
        // Moves the window back so it still covers up to fifteen items near the end. Example:
        // selection 20 of 25 gives end 25, then start = 20 - (15 - 5) = 10, so items 10 to 24 are
        // measured.
        start = Math.max(0, start - (MAX_ITEMS_MEASURED - (end - start)));
        for (int i = start; i < end; i++) {
            int type = adapter.getItemViewType(i);
            // A convert view is only reused across items of the same view type; a new type makes
            // the adapter build a fresh view.
            if (type != itemType) {
                itemType = type;
                itemView = null;
            }
            itemView = adapter.getView(i, itemView, this);
            // Views without layout params are given WRAP_CONTENT ones before measure is called on
            // them.
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            itemView.measure(widthSpec, heightSpec);
            width = Math.max(width, itemView.getMeasuredWidth());
        }
        if (background != null) {
            background.getPadding(this.tempRect);
            width += this.tempRect.left + this.tempRect.right;
        }
        return width;
    }
}
