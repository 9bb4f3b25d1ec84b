package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import xyz.nb9.xptv.mobile.R;

/**
 * Modal, focusable drop-down for a CompatSpinner. Its width and horizontal offset come from the
 * spinner's size, padding and dropDownWidth.
 */
public final class SpinnerPopup extends DropDownPopup implements ListPopup {
    public final CompatSpinner spinner;
    public final Rect tempRect;
    public CharSequence hint;
    public SpinnerListAdapterDelegate adapter;
    public int horizontalOffset;

    public SpinnerPopup(CompatSpinner spinner2, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.spinnerStyle, 0);
        this.spinner = spinner2;
        this.tempRect = new Rect();
        this.anchorView = spinner2;
        this.modal = true;
        this.popup.setFocusable(true);
        this.itemClickListener = new SpinnerItemClickListener(0, this);
    }

    @Override
    public void setPromptText(CharSequence msg) {
        this.hint = msg;
    }

    @Override
    public void setVerticalOffset(int px) {
        this.dropDownVerticalOffset = px;
    }

    @Override
    public void setSize(int width, int height) {
        SpinnerLayoutListener lsnr;
        PopupWindow popupWindow = this.popup;
        // Whether the popup was showing is read before show(), so the layout listener is added
        // only on the first show. The dismiss listener is given that same listener.
        boolean wasShowing = popupWindow.isShowing();
        this.computeContentWidth();
        // 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED.
        popupWindow.setInputMethodMode(2);
        this.show();
        AbsListView listView = this.listView;
        // 1 is CHOICE_MODE_SINGLE, so the check on the current item below takes effect.
        listView.setChoiceMode(1);
        listView.setTextDirection(width);
        listView.setTextAlignment(height);
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        DropDownList dropDownList = this.listView;
        // The selection is applied only when the popup is actually showing and its list exists.
        if (popupWindow.isShowing() && dropDownList != null) {
            dropDownList.setListSelectionHidden(false);
            dropDownList.setSelection(selectedItemPosition);
            if (dropDownList.getChoiceMode() != 0) {
                dropDownList.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!wasShowing) {
            final ViewTreeObserver vto = this.spinner.getViewTreeObserver();
            if (vto != null) {
                lsnr = new SpinnerLayoutListener(1, this);
                vto.addOnGlobalLayoutListener(lsnr);
                popupWindow.setOnDismissListener(new DismissLayoutListener(this, lsnr));
            }
        }
    }

    @Override
    public CharSequence getPromptText() {
        return this.hint;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (SpinnerListAdapterDelegate)adapter;
    }

    /**
     * Sets the content width and horizontal offset. For example, in LTR with spinner left padding
     * 8, offset 0 and background left padding 4, the offset is 8 + 0 - 4 = 4.
     */
    public final void computeContentWidth() {
        PopupWindow popupWindow = this.popup;
        Drawable drawable = popupWindow.getBackground();
        CompatSpinner spinContent = this.spinner;
        Rect drawableRect = spinContent.tempRect;
        int backgroundOffset;
        if (drawable != null) {
            drawable.getPadding(drawableRect);
            if ((spinContent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
                backgroundOffset = drawableRect.right;
            } else {
                backgroundOffset = -drawableRect.left;
            }
        } else {
            // With no background, the padding is zeroed so the screen-width cap below subtracts
            // nothing.
            backgroundOffset = 0;
            drawableRect.right = 0;
            drawableRect.left = 0;
        }
        final int paddingLeft = spinContent.getPaddingLeft();
        int paddingRight = spinContent.getPaddingRight();
        int spinnerWidth = spinContent.getWidth();
        final int specWidth = spinContent.dropDownWidth;
        // -2 is WRAP_CONTENT. The measured width is capped at the screen width minus the
        // background padding, for example 1080 - 10 - 10 = 1060, and is never narrower than the
        // spinner's inner width.
        if (specWidth == -2) {
            int measuredWidth = spinContent.measureContentWidth(this.adapter, popupWindow.getBackground());
            int availableWidth = spinContent.getContext().getResources().getDisplayMetrics().widthPixels - drawableRect.left - drawableRect.right;
            if (measuredWidth > availableWidth) {
                measuredWidth = availableWidth;
            }
            this.setContentWidth(Math.max(measuredWidth, spinnerWidth - paddingLeft - paddingRight));
        } else {
            // -1 is MATCH_PARENT, which uses the spinner's width minus its padding. Any other
            // value is taken as a pixel width.
            if (specWidth == -1) {
                this.setContentWidth(spinnerWidth - paddingLeft - paddingRight);
            } else {
                this.setContentWidth(specWidth);
            }
        }
        // In RTL the popup's right edge lines up. For example, width 300, right padding 8, content
        // 200, offset 0 and background right padding 4 give 300 - 8 - 200 - 0 + 4 = 96.
        if ((spinContent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
            this.dropDownHorizontalOffset = spinnerWidth - paddingRight - this.contentWidth - horizontalOffset + backgroundOffset;
        } else {
            this.dropDownHorizontalOffset = paddingLeft + horizontalOffset + backgroundOffset;
        }
    }
}
