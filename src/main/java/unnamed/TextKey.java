/*
 * Defines a fixed set of eight settings text keys as singleton constants. The constructor is
 * private and equals is not overridden, so keys compare by identity.
 */
package unnamed;

/** A one-line settings text field. */
public final class TextKey implements SettingsTextKey {
    public static final TextKey SOURCE_NAME = new TextKey("source_name");
    public static final TextKey SOURCE_URL = new TextKey("source_url");
    public static final TextKey SOURCE_EPG_URL = new TextKey("source_epg_url");
    public static final TextKey SOURCE_LOGO = new TextKey("source_logo");
    public static final TextKey XTREAM_SERVER = new TextKey("xtream_server");
    public static final TextKey XTREAM_USER = new TextKey("xtream_user");
    public static final TextKey DEFAULT_EPG_URL = new TextKey("default_epg_url");
    public static final TextKey USER_AGENT = new TextKey("user_agent");

    /**
     * The stored key string; for example, SOURCE_URL holds source_url.
     */
    public final String name;

    private TextKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Shows the key name, for example TextKey(user_agent) for USER_AGENT.
        return "TextKey(" + this.name + ")";
    }
}
