/*
 * Touch forwarder with two variants chosen by the constructor: 0 for an action menu item view and
 * 1 for an overflow button. The variant decides where the popup is found, what invoking does, and
 * whether forwarding stops by closing the menu.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder.ItemInvoker;

public final class MenuItemAction extends TouchForwarder {
    /**
     * 0 or 1, fixed by whichever constructor ran.
     */
    public final int variant;
    public final View host;

    public MenuItemAction(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.variant = 0;
        this.host = actionMenuItemView;
    }

    /**
     * The forwarder receives forwardedView, while the button is kept as host for the menu lookups
     * below.
     */
    public MenuItemAction(OverflowButton button, OverflowButton forwardedView) {
        super(forwardedView);
        this.variant = 1;
        this.host = button;
    }

    /**
     * Variant 0 follows popupCallback, its owner and its popupHolder, giving null at the first
     * missing link; variant 1 reads the button menu's holder directly.
     */
    @Override
    public final PopupHandle getPopupCallback() {
        MenuPopupWindow popup = null;
        switch (this.variant) {
            case 0: {
                // Assumes the action menu item view is also a MenuItemView; any other view throws
                // ClassCastException.
                PopupCallbackSource callbackSource = ((MenuItemView) this.host).popupCallback;
                if (callbackSource != null) {
                    PopupHolder popupHolder = callbackSource.owner.popupHolder;
                    if (popupHolder != null) {
                        popup = popupHolder.getPopup();
                    }
                }
                return popup;
            }
            default: {
                PopupHolder popupHolder = ((OverflowButton) this.host).menu.popupHolder;
                return popupHolder != null ? popupHolder.getPopup() : popup;
            }
        }
    }

    @Override
    public final boolean invokeItem() {
        switch (this.variant) {
            case 0: {
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) this.host;
                ItemInvoker itemInvoker = ((MenuItemView) actionMenuItemView).itemInvoker;
                // True only when the invoker handled the item and a popup is showing afterwards.
                if (itemInvoker != null && itemInvoker.invokeItem(actionMenuItemView.getItemData())) {
                    PopupHandle popupHandle = getPopupCallback();
                    if (popupHandle != null && popupHandle.isShowing()) {
                        return true;
                    }
                }
                return false;
            }
            default:
                ((OverflowButton) this.host).menu.open();
                return true;
        }
    }

    @Override
    public boolean stopForwarding() {
        switch (this.variant) {
            case 1: {
                OverflowMenu menu = ((OverflowButton) this.host).menu;
                // With an open still pending, the menu is left alone and forwarding continues.
                if (menu.pendingOpen != null) {
                    return false;
                }
                menu.close();
                return true;
            }
            default:
                // Variant 0 keeps the base behaviour.
                return super.stopForwarding();
        }
    }
}
