package unnamed;

/** The multi-line field for a source's custom HTTP headers. */
public final class HeadersKind implements SettingsTextKey {
    public static final HeadersKind INSTANCE = new HeadersKind();

    private HeadersKind() {
    }
}
