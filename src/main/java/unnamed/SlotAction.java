package unnamed;

/** Slot jobs posted by the layer. Kind 7: the idle release of a slot. */
public final class SlotAction implements Runnable {
    public final PlaybackLayer layer;
    public final int kind;
    public final PlayerSession slot;

    public SlotAction(PlaybackLayer layer, int kind, PlayerSession slot) {
        this.layer = layer;
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public void run() {
        if (kind != 7) {
            Assertions.unreachable();
            return;
        }
        // An engine left idle for the whole delay is released; a slot in use keeps it.
        if (slot.state == PlayerState.IDLE && slot.engine != null) {
            slot.release(ReleaseReason.PRESERVE_PRIMARY_SURFACE_FOR_REUSE);
        }
    }
}
