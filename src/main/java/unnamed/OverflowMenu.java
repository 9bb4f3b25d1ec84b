package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The overflow menu of an action menu (ActionMenuPresenter's part): open posts the showing of its
 * popup, close cancels a pending open or dismisses the popup.
 */
public class OverflowMenu {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PopupHolder popupHolder;
    public Runnable pendingOpen;

    public OverflowMenu(PopupHolder popupHolder) {
        this.popupHolder = popupHolder;
    }

    public void open() {
        if (pendingOpen != null || popupHolder == null) {
            return;
        }
        pendingOpen = () -> {
            pendingOpen = null;
            MenuPopupWindow popup = popupHolder.getPopup();
            if (popup != null) {
                popup.show();
            }
        };
        handler.post(pendingOpen);
    }

    public boolean close() {
        if (pendingOpen != null) {
            handler.removeCallbacks(pendingOpen);
            pendingOpen = null;
            return true;
        }
        MenuPopupWindow popup = popupHolder != null ? popupHolder.getPopup() : null;
        if (popup == null || !popup.isShowing()) {
            return false;
        }
        popup.dismiss();
        return true;
    }
}
