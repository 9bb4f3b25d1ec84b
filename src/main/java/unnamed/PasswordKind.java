package unnamed;

/** The masked field for an Xtream password. */
public final class PasswordKind implements SettingsTextKey {
    public static final PasswordKind INSTANCE = new PasswordKind();

    private PasswordKind() {
    }
}
