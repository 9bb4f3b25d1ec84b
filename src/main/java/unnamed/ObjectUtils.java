package unnamed;

import java.util.List;

/**
 * The playback event log line under PlaybackLayer's call, and labels for the overlay's control bars
 * and media-info panel.
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** The playback event log line (PlaybackEventLog.playbackEvent); v16-v20 and mask are what the callers pass, unused there. */
    public static String formatEvent(String event, String state, MediaLabel channel, AutoMode mode, ManifestInfo line, Integer lineIndex,
            Integer lineCount, Integer targetLines, MediaLabel active, MediaLabel candidate, Integer playbackState, Boolean playWhenReady,
            Boolean isPlaying, Long bufferedMs, Long positionMs, ErrorEvent error, Object v16, Object v17, Object v18, Object v19,
            Object v20, int mask) {
        return PlaybackEventLog.playbackEvent(event, state, channel, mode, line, lineIndex, lineCount, targetLines, active, candidate,
                playbackState, playWhenReady, isPlaying, bufferedMs, positionMs, error, null);
    }

    /** The name of the selected source, or the "all sources" label when none or an unknown one is selected. */
    public static String sourceLabel(String allSourcesLabel, String sourceId, List sources) {
        if (sourceId != null && sources != null) {
            for (Object item : sources) {
                Playlist source = (Playlist) item;
                if (sourceId.equals(source.id)) {
                    return source.name;
                }
            }
        }
        return allSourcesLabel;
    }

    /** A value as the text shown for it (null stays null, shown as absent). */
    public static String toDisplayString(Object value) {
        return value != null ? value.toString() : null;
    }
}
