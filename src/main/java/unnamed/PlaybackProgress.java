package unnamed;

/** The timeline of the control bar: texts and the seek bar position on 0-1000. */
public final class PlaybackProgress {
    public final String positionText;
    public final String durationText;
    public final int progress;

    public PlaybackProgress(String positionText, String durationText, int progress) {
        this.positionText = positionText;
        this.durationText = durationText;
        this.progress = progress;
    }
}
