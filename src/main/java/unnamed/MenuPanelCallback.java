package unnamed;

/** The menu callback of a window's menu panels (the panel role of a MenuPresenterCallback). */
public interface MenuPanelCallback extends MenuPresenterCallback {
}
