package unnamed;

import android.content.Context;

import xyz.nb9.xptv.mobile.R;

/** The label of a theme mode, as the settings navigation list shows it. */
public final class ThemeFormatter {
    private ThemeFormatter() {
    }

    public static String themeName(ThemeMode mode, Context context) {
        switch (mode) {
            case DARK:
                return context.getString(R.string.settings_theme_dark);
            case LIGHT:
                return context.getString(R.string.settings_theme_light);
            default:
                return context.getString(R.string.settings_theme_system);
        }
    }
}
