/*
 * Popup dismiss hook that unregisters a global layout listener from the popup's anchor view, so
 * the listener stops firing once the popup is gone.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class DismissLayoutListener implements PopupWindow.OnDismissListener {
    public final SpinnerPopup popup;
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public DismissLayoutListener(SpinnerPopup spinnerPopup, ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
        this.popup = spinnerPopup;
        this.layoutListener = globalLayoutListener;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        ViewTreeObserver viewTreeObserver = this.popup.anchorView.getViewTreeObserver();
        // The observer is null-checked first; if the anchor returns none, nothing is unregistered.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
