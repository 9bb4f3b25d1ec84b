package unnamed;

/** Takes the cover down once the committed slot of this request presents its first frame. */
public final class CoverRemovalTask implements Runnable {
    public final long requestId;
    public final PlayerSession slot;
    public final PlaybackLayer layer;

    public CoverRemovalTask(long requestId, PlayerSession slot, PlaybackLayer layer) {
        this.requestId = requestId;
        this.slot = slot;
        this.layer = layer;
    }

    @Override
    public void run() {
        Long current = layer.coverRequestId;
        if (current == null || current != requestId || layer.coverTarget != slot) {
            return;
        }
        layer.coverRequestId = null;
        layer.coverTarget = null;
        layer.clearCoverImage();
        layer.overlay.refresh();
    }
}
