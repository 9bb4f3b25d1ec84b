package unnamed;

/**
 * Posted work of the MainScreenController (also named ControllerRunnable). Kind 0: re-render after
 * a configuration change. Kind 1: the periodic refresh (clock, now/next) while the screen is
 * started; it re-posts itself every REFRESH_INTERVAL_MS.
 */
public final class ControllerTask implements Runnable {
    public static final long REFRESH_INTERVAL_MS = 30000L;

    public final MainScreenController controller;
    public final int kind;

    public ControllerTask(MainScreenController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainScreenController controller = this.controller;
        switch (this.kind) {
            case 0:
                controller.renderNow();
                return;
            case 1:
                if (!controller.updatePending) {
                    return;
                }
                controller.renderNow();
                controller.playerScreen.removeCallbacks(this);
                controller.playerScreen.postDelayed(this, REFRESH_INTERVAL_MS);
                return;
            default:
                Assertions.unreachable();
        }
    }
}
