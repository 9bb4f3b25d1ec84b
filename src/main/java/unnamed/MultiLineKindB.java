package unnamed;

/** The multi-line field for a source's logo URL template. */
public final class MultiLineKindB implements SettingsTextKey {
    public static final MultiLineKindB INSTANCE = new MultiLineKindB();

    private MultiLineKindB() {
    }
}
