/*
 * Wraps a PopupWindow that shows a DropDownList for an adapter, placed under an anchor view.
 * Callers set the adapter, anchor, click listener, width and offsets, then call show. The first
 * show builds the list, and later calls reuse it until dismiss. Because dismiss drops the list,
 * the next show creates a fresh one from the current adapter and listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A list shown in a PopupWindow below an anchor view, placed by the drop-down offsets and sized
 * by contentWidth (a small ListPopupWindow).
 */
public class DropDownPopup {

    public final Context context;
    public final PopupWindow popup;
    public View anchorView;
    public boolean modal;
    public AdapterView.OnItemClickListener itemClickListener;
    public DropDownList listView;
    public ListAdapter listAdapter;
    public int contentWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int dropDownHorizontalOffset;
    public int dropDownVerticalOffset;

    public DropDownPopup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.popup = new PopupWindow(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setAdapter(ListAdapter adapter) {
        this.listAdapter = adapter;
        // Before the first show there is no list yet, so the adapter is only stored and handed
        // over when show creates the list.
        if (this.listView != null) {
            this.listView.setAdapter(adapter);
        }
    }

    /** The list's width plus the popup background's horizontal padding. */
    public void setContentWidth(int width) {
        Drawable background = this.popup.getBackground();
        if (background != null) {
            Rect padding = new Rect();
            background.getPadding(padding);
            // With background padding of 8 on the left and 8 on the right, a width of 200 becomes
            // 216, which leaves 200 for the list itself.
            this.contentWidth = padding.left + padding.right + width;
        } else {
            this.contentWidth = width;
        }
    }

    /** Shows the popup below the anchor, or moves an open one to the current size and offsets. */
    public void show() {
        if (this.listView == null) {
            DropDownList list = new DropDownList(this.context);
            list.setAdapter(this.listAdapter);
            list.setOnItemClickListener(this.itemClickListener);
            list.setFocusable(true);
            list.setFocusableInTouchMode(true);
            this.listView = list;
            this.popup.setContentView(list);
        }
        this.popup.setWidth(this.contentWidth);
        this.popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A modal popup takes focus. A non-modal one is instead set to receive touches outside its
        // bounds.
        this.popup.setFocusable(this.modal);
        this.popup.setOutsideTouchable(!this.modal);
        if (this.popup.isShowing()) {
            // An open popup is moved and resized in place. Passing -1 as the height leaves its
            // current height unchanged.
            this.popup.update(this.anchorView, this.dropDownHorizontalOffset, this.dropDownVerticalOffset, this.contentWidth, -1);
        } else {
            this.popup.showAsDropDown(this.anchorView, this.dropDownHorizontalOffset, this.dropDownVerticalOffset);
        }
    }

    public void dismiss() {
        this.popup.dismiss();
        // Clearing the content view detaches the old list so that show has to build a new one.
        this.popup.setContentView(null);
        this.listView = null;
    }

    public Drawable getBackground() {
        return this.popup.getBackground();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        this.popup.setBackgroundDrawable(drawable);
    }

    public void setAnimationStyle(int style) {
        this.popup.setAnimationStyle(style);
    }

    public boolean isShowing() {
        return this.popup.isShowing();
    }

    public int getSelectedPosition() {
        // Returns -1 when no list exists, that is, before the first show or after dismiss.
        return this.listView == null ? -1 : this.listView.getSelectedItemPosition();
    }

    public int getWidth() {
        return this.contentWidth;
    }

    public void setHorizontalOffset(int offset) {
        this.dropDownHorizontalOffset = offset;
    }

    public void setVerticalOffset(int offset) {
        this.dropDownVerticalOffset = offset;
    }
}
