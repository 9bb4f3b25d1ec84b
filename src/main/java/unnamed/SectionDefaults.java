package unnamed;

/** The panel the main screen starts on and returns to. */
public final class SectionDefaults {
    public static final MobileSection INITIAL = MobileSection.CHANNELS;

    private SectionDefaults() {
    }
}
