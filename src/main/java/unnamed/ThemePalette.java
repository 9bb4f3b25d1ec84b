package unnamed;

import android.content.Context;
import android.content.res.Configuration;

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

    /**
     * Light themes use darker accents so they stay readable on light surfaces. Follow system takes
     * the night mode the context shows, as the screen's colours do (PlayerOverlay.bindPlayback).
     */
    public static ThemePalette forMode(ThemeMode mode, Context context) {
        boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        return ThemeHolder.resolve(mode, night) == ColorScheme.LIGHT ? new ThemePalette(0xFF1565C0, 0xFF00796B) : new ThemePalette(0xFF4FC3F7, 0xFF80CBC4);
    }
}
