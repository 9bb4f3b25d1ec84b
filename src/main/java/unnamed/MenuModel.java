package unnamed;

import android.view.Menu;

/** A menu that may be a submenu of another (appcompat's MenuBuilder). */
public interface MenuModel extends Menu {

    /** The top menu this one belongs to (itself when it is not a submenu). */
    MenuModel getRootMenu();
}
