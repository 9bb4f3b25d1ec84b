package unnamed;

/**
 * Runs one of two overlay callbacks with the stored strings. kind 0 selects the start listener;
 * any other value selects the stop listener.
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
                ProgressListener startListener = overlay.progressStartListener;
                if (startListener != null) {
                    startListener.onProgress(first, second);
                    return;
                }
                return;
            default:
                ProgressListener stopListener = overlay.progressStopListener;
                if (stopListener != null) {
                    stopListener.onProgress(first, second);
                    return;
                }
                return;
        }
    }
}
