/*
 * Drop-down list for a CompatSpinner, built modal, focusable and anchored to the spinner. show()
 * first sizes the content through computeContentWidth, then shows the popup and selects and checks
 * the spinner's current item. On the first show it also registers a global layout listener on the
 * spinner and builds the popup's dismiss listener around it. computeContentWidth derives the width
 * and horizontal offset from the spinner's dropDownWidth, padding and layout direction and the
 * popup background's padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import xyz.nb9.xptv.mobile.R;

public final class SpinnerPopup extends DropDownPopup implements ListPopup {
    public final CompatSpinner spinner;
    public final Rect tempRect;
    public CharSequence hint;
    /**
     * Set by setAdapter through a cast, so any adapter given must be a SpinnerListAdapterDelegate.
     */
    public SpinnerListAdapterDelegate adapter;
    /**
     * Extra shift that computeContentWidth adds in left-to-right layout and subtracts in
     * right-to-left.
     */
    public int horizontalOffset;

    public SpinnerPopup(CompatSpinner spinner, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.spinnerStyle, 0);
        this.spinner = spinner;
        this.tempRect = new Rect();
        this.anchorView = spinner;
        this.modal = true;
        this.popup.setFocusable(true);
        // Item clicks go to a listener bound to this popup.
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
    public void show(int textDirection, int textAlignment) {
        SpinnerLayoutListener layoutListener;
        PopupWindow popupWindow = this.popup;
        // Read before show() so the layout listener is registered only on a first show, not when
        // the popup is already up.
        boolean wasShowing = popupWindow.isShowing();
        // Width and offset are set before showing so the popup opens at its final size and place.
        this.computeContentWidth();
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        this.show();
        AbsListView listView = this.listView;
        // Single choice, so the check on the current item below takes effect.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setTextDirection(textDirection);
        listView.setTextAlignment(textAlignment);
        int selectedItemPosition = this.spinner.getSelectedItemPosition();
        DropDownList dropDownList = this.listView;
        // Selection is applied only when the popup did show and has a list.
        if (popupWindow.isShowing() && dropDownList != null) {
            dropDownList.setListSelectionHidden(false);
            dropDownList.setSelection(selectedItemPosition);
            if (dropDownList.getChoiceMode() != AbsListView.CHOICE_MODE_NONE) {
                dropDownList.setItemChecked(selectedItemPosition, true);
            }
        }
        if (!wasShowing) {
            // The observer can be null; then neither the layout listener nor the dismiss listener
            // is set.
            final ViewTreeObserver treeObserver = this.spinner.getViewTreeObserver();
            if (treeObserver != null) {
                layoutListener = new SpinnerLayoutListener(1, this);
                treeObserver.addOnGlobalLayoutListener(layoutListener);
                popupWindow.setOnDismissListener(new DismissLayoutListener(this, layoutListener));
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
        // Also passed to the superclass first; the cast throws ClassCastException for other
        // adapter types.
        this.adapter = (SpinnerListAdapterDelegate)adapter;
    }

    public final void computeContentWidth() {
        PopupWindow popupWindow = this.popup;
        Drawable background = popupWindow.getBackground();
        CompatSpinner spinner = this.spinner;
        // Background padding is written into the spinner's tempRect, not this popup's.
        Rect backgroundPadding = spinner.tempRect;
        int backgroundOffset;
        if (background != null) {
            background.getPadding(backgroundPadding);
            // Right-to-left uses the right padding, left-to-right minus the left padding, so the
            // background's inset sits outside the spinner's edge.
            if ((spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
                backgroundOffset = backgroundPadding.right;
            } else {
                backgroundOffset = -backgroundPadding.left;
            }
        } else {
            // With no background both paddings count as zero.
            backgroundOffset = 0;
            backgroundPadding.right = 0;
            backgroundPadding.left = 0;
        }
        final int paddingLeft = spinner.getPaddingLeft();
        int paddingRight = spinner.getPaddingRight();
        int spinnerWidth = spinner.getWidth();
        final int specWidth = spinner.dropDownWidth;
        // For WRAP_CONTENT the measured width is capped at the screen width minus the
        // background padding, for example 1080 - 10 - 10 = 1060, and is never narrower than the
        // spinner's inner width.
        if (specWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Example: measured 1200 with 1060 available is capped to 1060; a spinner 400 wide
            // with 16 + 16 padding has inner width 368, so the width stays 1060.
            int measuredWidth = spinner.measureContentWidth(this.adapter, popupWindow.getBackground());
            int availableWidth = spinner.getContext().getResources().getDisplayMetrics().widthPixels - backgroundPadding.left - backgroundPadding.right;
            if (measuredWidth > availableWidth) {
                measuredWidth = availableWidth;
            }
            this.setContentWidth(Math.max(measuredWidth, spinnerWidth - paddingLeft - paddingRight));
        } else {
            // MATCH_PARENT uses the spinner's width minus its padding. Any other
            // value is taken as a pixel width.
            if (specWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                this.setContentWidth(spinnerWidth - paddingLeft - paddingRight);
            } else {
                this.setContentWidth(specWidth);
            }
        }
        if ((spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
            // Right edge aligned with the spinner's inner right edge: width 400, right padding 16,
            // content 300, offset 0, background offset 8 gives 400 - 16 - 300 - 0 + 8 = 92.
            this.dropDownHorizontalOffset = spinnerWidth - paddingRight - this.contentWidth - horizontalOffset + backgroundOffset;
        } else {
            // Starts at the left padding, plus the extra offset and the background offset.
            this.dropDownHorizontalOffset = paddingLeft + horizontalOffset + backgroundOffset;
        }
    }
}
