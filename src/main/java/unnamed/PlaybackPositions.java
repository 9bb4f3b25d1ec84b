package unnamed;

import java.time.Duration;
import java.time.ZonedDateTime;

/** Builds the PlaybackPosition shown for live, time-shifted, catch-up and resumed playback. */
public final class PlaybackPositions {
    private PlaybackPositions() {
    }

    /** Plain live playback, before anything is known about the stream. */
    public static PlaybackPosition initial() {
        return new PlaybackPosition(ContentType.LIVE, null, 0L, null, null, null, false, false);
    }

    /** Catch-up of slot from the request's resume position (or its start). */
    public static PlaybackPosition catchupPosition(PlaybackRequest request, ProgramSlot slot) {
        long duration = slot != null ? Duration.between(slot.start, slot.end).toMillis() : 0L;
        return new PlaybackPosition(ContentType.CATCHUP, request.resumePositionMs != null ? request.resumePositionMs : 0L, duration, slot, null,
                slot != null ? slot.title : null, true, true);
    }

    /** Live: with a slot, time-shifted to the position within it; without one, at the live edge. */
    public static PlaybackPosition livePosition(PlaybackRequest request, Programme line, ProgramSlot slot, ZonedDateTime now) {
        if (slot == null) {
            return new PlaybackPosition(ContentType.LIVE, null, 0L, null, line, line != null ? line.title : null, false, false);
        }
        long duration = Duration.between(slot.start, slot.end).toMillis();
        long position = Math.max(0L, Math.min(duration, Duration.between(slot.start, now).toMillis()));
        return new PlaybackPosition(ContentType.TIMESHIFT, position, duration, slot, line, slot.title, true, true);
    }

    /** Back at positionMs of the request's stream. */
    public static PlaybackPosition resumePosition(PlaybackRequest request, Long positionMs) {
        return new PlaybackPosition(ContentType.LIVE, positionMs, 0L, null, null, null, true, true);
    }
}
