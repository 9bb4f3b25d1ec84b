package unnamed;

/** A row of selected_lines: the line (stream variant) chosen for a channel. */
public final class LineSelectionRow {
    public final String sourceId;
    public final String channelId;
    public final String title;
    public final int number;
    public final String logo;

    public LineSelectionRow(String sourceId, String channelId, String title, int number, String logo) {
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.title = title;
        this.number = number;
        this.logo = logo;
    }
}
