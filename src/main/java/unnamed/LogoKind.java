package unnamed;

/** The multi-line field for a source's logo URL template. */
public final class LogoKind implements SettingsTextKey {
    public static final LogoKind INSTANCE = new LogoKind();

    private LogoKind() {
    }
}
