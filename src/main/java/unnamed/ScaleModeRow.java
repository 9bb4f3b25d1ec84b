package unnamed;

/** A row of channel_scale_modes. */
public final class ScaleModeRow {
    public final String sourceId;
    public final String channelId;
    public final String scaleMode;

    public ScaleModeRow(String sourceId, String channelId, String scaleMode) {
        this.sourceId = sourceId;
        this.channelId = channelId;
        this.scaleMode = scaleMode;
    }
}
