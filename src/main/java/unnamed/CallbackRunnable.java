package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Runs one of two overlay callbacks with the stored strings (a line's source id and key). kind 0
 * selects the audio-choice-cleared listener; any other value the subtitle-choice-cleared one.
 */
public final class CallbackRunnable implements Runnable {

    public final int kind;
    public final String first;
    public final String second;
    public final PlayerOverlay overlay;

    public CallbackRunnable(PlayerOverlay overlay, String first, String second, int kind) {
        this.kind = kind;
        this.overlay = overlay;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String second = this.second;
        String first = this.first;
        PlayerOverlay overlay = this.overlay;
        switch (kind) {
            case 0:
                // Listeners are read when the runnable runs, not when it is built, so a later
                // change is honoured. A null listener makes the call a no-op.
                Function2 startListener = overlay.onAudioTrackSelectionCleared;
                if (startListener != null) {
                    startListener.invoke(first, second);
                    return;
                }
                return;
            default:
                Function2 stopListener = overlay.onSubtitleSelectionCleared;
                if (stopListener != null) {
                    stopListener.invoke(first, second);
                    return;
                }
                return;
        }
    }
}
