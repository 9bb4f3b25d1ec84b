package unnamed;

import java.util.Locale;

/** The control bar's timeline values for a playback position. */
public final class MobilePlaybackOverlay {
    private MobilePlaybackOverlay() {
    }

    /** Null when the position has no seekable span (live without a programme, or no position). */
    public static PlaybackProgress progressOf(PlaybackPosition position) {
        if (position == null || position.positionMs == null || position.durationMs <= 0L) {
            return null;
        }
        long current = Math.max(0L, Math.min(position.positionMs, position.durationMs));
        int progress = (int) (current * 1000L / position.durationMs);
        return new PlaybackProgress(formatTime(current), formatTime(position.durationMs), progress);
    }

    /** 65000 gives "01:05", 3725000 gives "1:02:05". */
    public static String formatTime(long ms) {
        long seconds = ms / 1000L;
        long hours = seconds / 3600L;
        if (hours > 0L) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, (seconds / 60L) % 60L, seconds % 60L);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60L, seconds % 60L);
    }
}
