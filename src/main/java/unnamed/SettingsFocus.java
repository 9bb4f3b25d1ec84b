package unnamed;

/** Where the focus sits inside the settings screen. */
public enum SettingsFocus {
    MENU,
    DETAIL
}
