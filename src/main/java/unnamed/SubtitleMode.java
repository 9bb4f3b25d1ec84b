package unnamed;

/** How subtitles are chosen: automatically, off, or one track (PlaybackControlsView relies on this order). */
public enum SubtitleMode {
    AUTO,
    OFF,
    TRACK
}
