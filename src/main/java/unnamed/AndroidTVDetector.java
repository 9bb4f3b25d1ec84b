package unnamed;

/** Kind 2: a slot's posted idle release; clears the slot's handle, then runs the action. */
public final class AndroidTVDetector implements Runnable {
    public final PlayerSession slot;
    public final int kind;
    public final Runnable action;

    public AndroidTVDetector(PlayerSession slot, int kind, Runnable action) {
        this.slot = slot;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        if (kind != 2) {
            Assertions.unreachable();
            return;
        }
        slot.idleRelease = null;
        slot.anchorView = null;
        action.run();
    }
}
