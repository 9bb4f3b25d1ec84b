package unnamed;

/** An audio track state resolved against the stored choice, and what to do with the override. */
public final class TrackResult {
    public final DisplayInfo displayInfo;
    public final TrackAction action;
    public final AudioTrackInfo cue;

    public TrackResult(DisplayInfo displayInfo, TrackAction action, AudioTrackInfo cue) {
        this.displayInfo = displayInfo;
        this.action = action;
        this.cue = cue;
    }
}
