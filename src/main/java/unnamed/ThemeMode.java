package unnamed;

/** App theme; DispatchFunction 8 relies on this order (dark, light, system). */
public enum ThemeMode {
    DARK,
    LIGHT,
    SYSTEM
}
