/*
 * Applies one queued report from the player layer to the overlay when run. kind selects the case,
 * and value carries the payload, cast to that case's type. The cases share two snapshots taken at
 * the start, the status controller and the current settings. The layout steps are skipped while
 * the settings are null.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A player layer report applied on the main thread. 25 the active channel (the banner's shown
 * key: arms its hide timer and places the clock), 26 the subtitle tracks, 27 the track formats,
 * 28 the audio tracks, 29 a subtitle choice to store.
 */
public final class PostedAction implements Runnable {
    public final PlayerOverlay overlay;
    public final int kind;
    public final Object value;

    public PostedAction(PlayerOverlay overlay, int kind, Object value) {
        this.overlay = overlay;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        ChannelInfoController info = overlay.statusController;
        Settings state = overlay.currentState;
        switch (kind) {
            case 25: {
                MediaLabel channel = (MediaLabel) value;
                ChannelKey shown = channel != null ? ChannelKey.of(channel) : null;
                info.tracker.shownKey = shown;
                View banner = (View) info.viewHandle.view;
                Runnable hideTask = (Runnable) info.viewHandle.hideTask;
                // The hide timer restarts only when the banner is visible and already shows the
                // current key. Removing the pending task first keeps a single countdown, so the
                // banner hides 3500 ms after the latest report.
                if (shown != null && shown.equals(info.tracker.currentKey) && banner.getVisibility() == View.VISIBLE) {
                    banner.removeCallbacks(hideTask);
                    banner.postDelayed(hideTask, 3500L);
                }
                if (state != null) {
                    overlay.layoutClock(state);
                }
                return;
            }
            case 26:
                overlay.subtitleTrackState = (CueBuilder) value;
                if (state != null) {
                    overlay.bindControlBars(state);
                }
                return;
            case 27: {
                SubtitleData formats = (SubtitleData) value;
                // A null report clears the stored video format instead of keeping the last one.
                info.videoFormat = formats != null ? formats.videoFormat : null;
                // The banner and the media info view are refreshed only while they are visible.
                if (((View) info.viewHandle.view).getVisibility() == View.VISIBLE) {
                    info.refresh();
                }
                if (overlay.overlayState.mediaInfoVisible) {
                    overlay.mediaInfoView.showMediaInfo(overlay.buildMediaInfo());
                }
                return;
            }
            case 28:
                overlay.audioTrackState = (DisplayInfo) value;
                if (state != null) {
                    overlay.bindControlBars(state);
                }
                return;
            case 29: {
                Function1 listener = overlay.onSubtitleSelectionChanged;
                if (listener != null) {
                    // The raw value is passed through unchanged, and nothing happens when no
                    // listener is set.
                    listener.invoke(value);
                }
                return;
            }
            default:
                // Any kind outside 25 to 29 fails at run time rather than being ignored.
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
