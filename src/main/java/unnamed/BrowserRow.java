package unnamed;

/** A row of the windowed browser's lists (channel, programme, line or message rows). */
public interface BrowserRow {
}
