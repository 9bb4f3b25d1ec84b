/*
 * Holds two fixed palettes of seventeen colours each. The constructor takes them by position in
 * field order, so the arguments of DARK and LIGHT must follow the field order exactly, and
 * inserting a field means editing both lists. No instance is changed after it is built.
 */
package unnamed;

/**
 * One colour palette of the app (ARGB ints). Colors.current holds the one in use; LIGHT and DARK
 * are the two that Colors.resolve and ThemeHolder.resolve choose from.
 */
public final class ColorScheme {
    /**
     * In both palettes, accent equals selectedPrimaryText, primaryText equals textColor, surface
     * equals cardBackground and trackBackground equals strokeIdle. Changing one of a pair
     * therefore separates them in that palette only.
     */
    public static final ColorScheme DARK = new ColorScheme(0xFF0B0E13, 0xFF151A22, 0x1FFFFFFF, 0xFF74B7FF, 0x33FFFFFF,
            0xFF1F2631, 0xFFF4F6FA, 0xB3F4F6FA, 0xFF74B7FF, 0xFFB9D9FF, 0xFF151A22, 0xFFFF6B6B, 0x99F4F6FA, 0x66F4F6FA,
            0x33FFFFFF, 0xFFF4F6FA, 0x80F4F6FA);
    public static final ColorScheme LIGHT = new ColorScheme(0xFFF4F6FA, 0xFFFFFFFF, 0x1F000000, 0xFF1F6FD1, 0x33000000,
            0xFFE6EAF0, 0xFF11151C, 0xB311151C, 0xFF1F6FD1, 0xFF3B82DB, 0xFFFFFFFF, 0xFFD32F2F, 0x9911151C, 0x6611151C,
            0x33000000, 0xFF11151C, 0x8011151C);

    public final int background;
    public final int surface;
    public final int stroke;
    public final int accent;
    public final int trackBackground;
    public final int iconBackground;
    public final int primaryText;
    public final int secondaryText;
    public final int selectedPrimaryText;
    public final int selectedSecondaryText;
    public final int cardBackground;
    public final int errorColor;
    public final int hintColor;
    public final int hintIdle;
    public final int strokeIdle;
    public final int textColor;
    public final int muted;

    /**
     * There is no validation; any int is taken as an ARGB colour.
     */
    public ColorScheme(int background, int surface, int stroke, int accent, int trackBackground, int iconBackground,
            int primaryText, int secondaryText, int selectedPrimaryText, int selectedSecondaryText, int cardBackground,
            int errorColor, int hintColor, int hintIdle, int strokeIdle, int textColor, int muted) {
        this.background = background;
        this.surface = surface;
        this.stroke = stroke;
        this.accent = accent;
        this.trackBackground = trackBackground;
        this.iconBackground = iconBackground;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.selectedPrimaryText = selectedPrimaryText;
        this.selectedSecondaryText = selectedSecondaryText;
        this.cardBackground = cardBackground;
        this.errorColor = errorColor;
        this.hintColor = hintColor;
        this.hintIdle = hintIdle;
        this.strokeIdle = strokeIdle;
        this.textColor = textColor;
        this.muted = muted;
    }
}
