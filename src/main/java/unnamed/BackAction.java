package unnamed;

/**
 * What a back press does on the settings screen (SettingsPaneView.resolveBack). PlayerOverlay
 * reads the ordinal: 1 closes the open detail, 0 and 2 leave back to its caller.
 */
public enum BackAction {
    EXIT_SETTINGS,
    CLOSE_DETAIL,
    REQUEST_PANE_BACK,
}
