package unnamed;

import android.view.ViewTreeObserver;

/**
 * Layout changes while a spinner's drop-down is open. Kind 1: close it when the spinner is no
 * longer visible to the user, else re-measure and re-place it.
 */
public final class SpinnerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final SpinnerPopup popup;

    public SpinnerLayoutListener(int kind, SpinnerPopup popup) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        if (this.kind != 1) {
            throw new IllegalStateException("Unknown kind " + this.kind);
        }
        CompatSpinner spinner = this.popup.spinner;
        if (!(spinner.isAttachedToWindow() && spinner.getGlobalVisibleRect(this.popup.tempRect))) {
            this.popup.dismiss();
        } else {
            this.popup.computeContentWidth();
            this.popup.show();
        }
    }
}
