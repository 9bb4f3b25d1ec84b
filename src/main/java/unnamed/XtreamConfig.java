package unnamed;

/** The Xtream settings stored with a playlist (its "xtreamConfig" JSON object). */
public final class XtreamConfig extends XtreamCredentials {
    public XtreamConfig(String serverUrl, String username, String password) {
        super(serverUrl, username, password);
    }
}
