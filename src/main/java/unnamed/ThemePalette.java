package unnamed;

/** The accent colours the screen applies for a theme. */
public final class ThemePalette {
    public final int accent;
    public final int secondaryColor;

    public ThemePalette(int accent, int secondaryColor) {
        this.accent = accent;
        this.secondaryColor = secondaryColor;
    }

    public final int accentColor() {
        return this.accent;
    }

    /** Light themes use darker accents so they stay readable on light surfaces. */
    public static ThemePalette forMode(ThemeMode mode) {
        return mode == ThemeMode.LIGHT ? new ThemePalette(0xFF1565C0, 0xFF00796B) : new ThemePalette(0xFF4FC3F7, 0xFF80CBC4);
    }
}
