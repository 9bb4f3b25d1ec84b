/*
 * Holds the columns of one row as final fields, with the source type kept as raw text rather than
 * as an EpgType.
 */
package unnamed;

/** A row of default_epg_sources. */
public final class EpgSourceRow {
    public final String name;
    public final String tvgId;
    public final String url;
    public final String type;
    public final boolean isEnabled;
    public final String user;
    public final String pass;
    /**
     * The refresh interval is a primitive long in milliseconds, so every row carries one; zero
     * gets no special handling here.
     */
    public final long updateIntervalMs;

    public EpgSourceRow(String name, String tvgId, String url, String type, boolean isEnabled, String user, String pass,
            long updateIntervalMs) {
        this.name = name;
        this.tvgId = tvgId;
        this.url = url;
        this.type = type;
        this.isEnabled = isEnabled;
        this.user = user;
        this.pass = pass;
        this.updateIntervalMs = updateIntervalMs;
    }
}
