/*
 * Holds an Xtream server URL, username and password as an immutable value with field-by-field
 * equality and a toString that masks the password.
 */
package unnamed;

import java.util.Objects;

/** The server and login of an Xtream source, as player_api.php takes them. */
public class XtreamCredentials {
    public final String serverUrl;
    public final String username;
    public final String password;

    public XtreamCredentials(String serverUrl, String username, String password) {
        this.serverUrl = serverUrl;
        this.username = username;
        this.password = password;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Comparing exact classes means an XtreamConfig never equals an XtreamCredentials with the
        // same fields, which keeps equals symmetric between the two.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        XtreamCredentials that = (XtreamCredentials) other;
        return Objects.equals(serverUrl, that.serverUrl) && Objects.equals(username, that.username)
                && Objects.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serverUrl, username, password);
    }

    @Override
    public String toString() {
        // The password is always printed as asterisks. getSimpleName makes a subclass print under
        // its own name, e.g. XtreamConfig(...).
        return getClass().getSimpleName() + "(serverUrl=" + serverUrl + ", username=" + username + ", password=******)";
    }
}
