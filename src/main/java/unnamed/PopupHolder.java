package unnamed;

/** Holds the popup of a menu (appcompat's MenuPopupHelper role). */
public interface PopupHolder {

    MenuPopupWindow getPopup();
}
