package unnamed;

/** The panel the main screen falls back to when back leaves another one. */
public final class ScreenModeDefaults {
    public static final MobileSection DEFAULT_MODE = SectionDefaults.INITIAL;

    private ScreenModeDefaults() {
    }
}
