package unnamed;

/** Told when a menu closes or opens a submenu (appcompat's MenuPresenter.Callback). */
public interface MenuPresenterCallback {

    void onCloseMenu(MenuModel menu, boolean closeAll);

    /** True when the callback handled the submenu. */
    boolean onOpenSubMenu(MenuModel menu);
}
