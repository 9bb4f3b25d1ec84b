package unnamed;

/** Posted work of the main screen: 1 the control bars' auto-hide, 3 a browser guide scroll. */
public final class AutoHideTask implements Runnable {
    public final int kind;
    public final Object target;

    public AutoHideTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                PlayerOverlay.onAutoHideExpired((PlayerOverlay) target);
                return;
            case 3:
                ((GuideScrollAction) target).run();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
