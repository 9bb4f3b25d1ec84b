/*
 * Carries a video width and height into the overlay when run. It stores them as the status
 * controller's video size and refreshes that controller only while its view is visible. It then
 * lays out the clock again if the overlay has a current state.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.VideoSize;

/** The player's video size, applied on the main thread: banner format line and clock placement. */
public final class ProgressRunnable implements Runnable {
    public final PlayerOverlay overlay;
    public final int width;
    public final int height;

    public ProgressRunnable(PlayerOverlay overlay, int width, int height) {
        this.overlay = overlay;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        ChannelInfoController info = overlay.statusController;
        info.videoSize = new VideoSize(width, height);
        // While the banner view is not visible, only the new size is recorded here.
        if (((View) info.viewHandle.view).getVisibility() == View.VISIBLE) {
            info.refresh();
        }
        Settings state = overlay.currentState;
        if (state != null) {
            overlay.layoutClock(state);
        }
    }
}
