package unnamed;

/** The layer one back press closes, in priority order; handleBackPress dispatches on the ordinal. */
public enum CloseAction {
    CLOSE_CHOICE_POPUP,
    CLOSE_MEDIA_INFO,
    CLOSE_SOURCE_PICKERS,
    CLOSE_FULLSCREEN_MENU,
    NONE
}
