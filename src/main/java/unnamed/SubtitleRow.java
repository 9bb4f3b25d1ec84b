package unnamed;

/** A row of selected_line_subtitles: the subtitle chosen for a line (channelId holds its stream URL). */
public final class SubtitleRow {
    public final String sourceId;
    public final String channelId;
    public final String mode;
    public final String value;
    public final String label;
    public final String detail;
    public final int order;
    public final String note;

    public SubtitleRow(String sourceId, String channelId, String mode, String value, String label, String detail,
            int order, String note) {
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.mode = mode;
        this.value = value;
        this.label = label;
        this.detail = detail;
        this.order = order;
        this.note = note;
    }
}
