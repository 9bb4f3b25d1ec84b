package unnamed;

/** What to do with the audio track override. */
public enum TrackAction {
    KEEP,
    SET,
    CLEAR
}
