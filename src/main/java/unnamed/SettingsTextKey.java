package unnamed;

/**
 * Which settings text field an edit belongs to (also named SettingsTextTarget and KeyValue):
 * TextKey for one-line fields, HeadersKind/LogoKind for the multi-line ones and
 * PasswordKind for the masked one.
 */
public interface SettingsTextKey {
}
