package unnamed;

import androidx.appcompat.view.menu.ShowableListMenu;

/** A shown list popup that TouchForwarder forwards touches to. */
public interface PopupHandle extends ShowableListMenu {
}
