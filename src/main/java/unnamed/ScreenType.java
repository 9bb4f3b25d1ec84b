package unnamed;

/** Settings pages. MainScreenController.applyNavigation and SettingsPaneView switch on these ordinals (0-19). */
public enum ScreenType {
    HOME,
    SECTION_DETAIL,
    SOURCE_FORM,
    SOURCE_ACTIONS,
    SOURCE_WEB_QR,
    SOURCE_TYPE_PICKER,
    DEFAULT_EPG_CONFIG_FORM,
    DEFAULT_EPG_ACTIONS,
    DEFAULT_EPG_URL_INPUT,
    DEFAULT_EPG_INTERVAL_PICKER,
    PLAYBACK_DECODER,
    PLAYBACK_RTSP_TRANSPORT,
    PLAYBACK_HDR,
    THEME_MODE,
    FONT_SIZE,
    CLOCK,
    CLOCK_POSITION,
    CLOCK_FORMAT,
    KEY_CUSTOMIZATION_KEY,
    KEY_CUSTOMIZATION_ACTION
}
