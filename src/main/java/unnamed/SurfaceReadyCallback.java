/*
 * Runs as a no-argument callback. If the layer still holds the same candidate slot and the same
 * tracked request, it marks that request promoted in the layer's state and then commits the
 * candidate.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Commits the promoted candidate of a tracked switch once its first frame is drawn. */
public final class SurfaceReadyCallback implements Function0<Unit> {
    public final long requestId;
    public final PlayerSession slot;
    public final PlaybackLayer layer;

    public SurfaceReadyCallback(long requestId, PlayerSession slot, PlaybackLayer layer) {
        this.requestId = requestId;
        this.slot = slot;
        this.layer = layer;
    }

    @Override
    public Unit invoke() {
        PositionInfo state = layer.playbackState;
        // A late callback from an earlier switch, or from a candidate that has been replaced,
        // matches neither check and does nothing.
        if (layer.candidateSlot == slot && state != null && state.requestId == requestId) {
            layer.playbackState = state.markPromoted(requestId);
            layer.commitCandidate(slot, false);
        }
        return Unit.INSTANCE;
    }
}
