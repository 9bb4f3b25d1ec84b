package unnamed;

/** Resolves the theme setting to a palette; SYSTEM (or no setting) follows night mode. */
public final class ThemeHolder {
    private ThemeHolder() {
    }

    public static ColorScheme resolve(ThemeMode source, boolean nightMode) {
        if (source == ThemeMode.LIGHT) {
            return ColorScheme.LIGHT;
        }
        if (source == ThemeMode.DARK) {
            return ColorScheme.DARK;
        }
        return Colors.resolve(nightMode);
    }
}
