package unnamed;

import android.content.Context;

/** appcompat's menu popup window, as a PopupHandle. */
public class MenuPopupWindow extends androidx.appcompat.widget.MenuPopupWindow implements PopupHandle {

    public MenuPopupWindow(Context context) {
        super(context, null, androidx.appcompat.R.attr.popupMenuStyle, 0);
    }
}
