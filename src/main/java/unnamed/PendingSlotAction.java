package unnamed;

/** A queued handoff: at the next draw the outgoing slot stops, unless it became active again. */
public final class PendingSlotAction implements Runnable {
    public final PlayerSession outgoing;
    public final PlaybackLayer layer;
    public final PlayerSession incoming;

    public PendingSlotAction(PlayerSession outgoing, PlaybackLayer layer, PlayerSession incoming) {
        this.outgoing = outgoing;
        this.layer = layer;
        this.incoming = incoming;
    }

    @Override
    public void run() {
        if (outgoing != null && outgoing != layer.activeSlot && outgoing != layer.candidateSlot) {
            outgoing.stop(true);
        }
    }
}
