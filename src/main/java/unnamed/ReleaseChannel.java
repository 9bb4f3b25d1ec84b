/*
 * Two release channels, each carrying the lowercase label text given to it.
 */
package unnamed;

public enum ReleaseChannel {
    STABLE("stable"),
    BETA("beta");

    public final String label;

    ReleaseChannel(String label) {
        this.label = label;
    }
}
