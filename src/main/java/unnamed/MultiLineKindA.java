package unnamed;

/** The multi-line field for a source's custom HTTP headers. */
public final class MultiLineKindA implements SettingsTextKey {
    public static final MultiLineKindA INSTANCE = new MultiLineKindA();

    private MultiLineKindA() {
    }
}
