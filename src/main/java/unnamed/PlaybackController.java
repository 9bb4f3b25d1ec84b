/*
 * Handles the seek position shown for the engine's current channel and the timed hiding of its
 * overlay. seekTo writes the seek into the PlaybackHolder that the engine shares, then publishes a
 * copy of the engine's Settings with the new position through StateSink. AutoHide is a Runnable on
 * the main looper, and each restart replaces any pending run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;

/** Drives the playback position of the engine's current channel (seek, resume, auto-hide). */
public final class PlaybackController {
    /**
     * Quiet period before AutoHide dismisses the overlay: 5000 ms after the latest restart.
     */
    public static final long AUTO_HIDE_MS = 5000L;

    public final PlayerEngine engine;
    public final PlaybackController host;
    public final StateSink stateSink;
    /**
     * This is the engine's own playbackHolder object, so a seek queued here can be seen by any
     * code that reads engine.playbackHolder.
     */
    public final PlaybackHolder holder;
    public final NowProvider clock = new NowProvider();
    public final AutoHide autoHideJob;

    public PlaybackController(PlayerEngine engine) {
        this.engine = engine;
        this.host = this;
        this.stateSink = new StateSink(engine);
        this.holder = engine.playbackHolder;
        this.autoHideJob = new AutoHide(engine);
    }

    /** The selected line of the current channel. */
    public final Programme currentProgramme() {
        MediaLabel channel = this.engine.currentState().channel;
        return channel != null ? channel.getProgramme() : null;
    }

    /** Queues a seek to positionMs and shows it as the current position. */
    public final Object seekTo(long positionMs, boolean resume) {
        // The seek is queued even when no position is shown yet; the emit below only updates what
        // is displayed.
        this.holder.pendingSeek = new SeekRequest(positionMs, resume);
        Settings state = this.engine.currentState();
        PlaybackPosition position = state.playbackPosition;
        // With no playback position in the state, nothing is emitted and the state stays as it
        // was.
        if (position != null) {
            this.stateSink.emit(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false,
                    null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null,
                    false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    PlaybackPosition.copy(position, null, positionMs, 0L, null, null, null, false, false, 253), null, null, false, null, null,
                    false, null, null, -1, -1, 8175));
        }
        return Unit.INSTANCE;
    }

    /** Hides the programme overlay after a quiet period; every restart pushes it back. */
    public static final class AutoHide implements Runnable {
        public final PlayerEngine engine;
        private final Handler handler = new Handler(Looper.getMainLooper());

        public AutoHide(PlayerEngine engine) {
            this.engine = engine;
        }

        public final void restart() {
            // Removing first keeps at most one run pending, so restarting at 0 s and again at 3 s
            // hides the overlay at 8 s, not at 5 s.
            this.handler.removeCallbacks(this);
            this.handler.postDelayed(this, AUTO_HIDE_MS);
        }

        @Override
        public final void run() {
            this.engine.dismissOverlay(null, true);
        }
    }
}
