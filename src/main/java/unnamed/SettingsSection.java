package unnamed;

/** The settings home rows, in SettingsBuilder.sections() order (SettingsPaneView switches on ordinals 0-10). */
public enum SettingsSection {
    SOURCE_MANAGEMENT,
    PLAYBACK,
    DEFAULT_EPG,
    CHANNEL_PRELOAD,
    THEME,
    STARTUP,
    KEY_CUSTOMIZATION,
    APP_UPDATE,
    HIDDEN_CHANNELS,
    LANGUAGE,
    ABOUT
}
