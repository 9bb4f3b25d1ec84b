package unnamed;

/**
 * The one palette holder. current is set from night mode when the main screen is built and from
 * the theme setting on every bind; views read it when they (re)colour themselves. The statics
 * are the colours of the always-dark overlays (fullscreen menu, controls, guide rows).
 */
public final class Colors {
    public static ColorScheme current = ColorScheme.DARK;
    // The same palette under the names other callers use; set() keeps them equal to current.
    public static ColorScheme palette = current;
    public static ColorScheme PALETTE = current;
    public static ColorScheme scheme = current;

    public static final int chipBackground = 0x2EFFFFFF;
    public static final int selectedText = 0xFF11151C;
    public static final int unselectedText = 0xB3F4F6FA;
    public static final int selectedTint = 0xFFF4F6FA;
    public static final int defaultText = 0xFFF4F6FA;
    public static final int hintText = 0x99F4F6FA;
    public static final int dividerColor = 0x1FFFFFFF;
    public static final int GUIDE_ROW_SELECTED = 0x3374B7FF;
    public static final int GUIDE_ICON_TINT = 0xFF74B7FF;

    private Colors() {
    }

    public static ColorScheme current() {
        return current;
    }

    public static void set(ColorScheme colors) {
        current = colors;
        palette = colors;
        PALETTE = colors;
        scheme = colors;
    }

    public static ColorScheme resolve(boolean night) {
        return night ? ColorScheme.DARK : ColorScheme.LIGHT;
    }
}
