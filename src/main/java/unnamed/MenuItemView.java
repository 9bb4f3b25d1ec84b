package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * An action menu item view that keeps the invoker and popup callback it is given (appcompat keeps
 * them package-private), for its MenuItemAction.
 */
public class MenuItemView extends ActionMenuItemView {
    public MenuBuilder.ItemInvoker itemInvoker;
    public PopupCallbackSource popupCallback;

    public MenuItemView(Context context) {
        super(context);
    }

    @Override
    public void setItemInvoker(MenuBuilder.ItemInvoker invoker) {
        super.setItemInvoker(invoker);
        this.itemInvoker = invoker;
    }

    @Override
    public void setPopupCallback(PopupCallback callback) {
        super.setPopupCallback(callback);
        this.popupCallback = callback instanceof PopupCallbackSource ? (PopupCallbackSource) callback : null;
    }
}
