package unnamed;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.ShowableListMenu;

/** An action menu item's popup callback: the popup of its owner's submenu (ActionMenuPresenter's). */
public class PopupCallbackSource extends ActionMenuItemView.PopupCallback {
    public final OverflowMenu owner;

    public PopupCallbackSource(OverflowMenu owner) {
        this.owner = owner;
    }

    @Override
    public ShowableListMenu getPopup() {
        return owner.popupHolder != null ? owner.popupHolder.getPopup() : null;
    }
}
