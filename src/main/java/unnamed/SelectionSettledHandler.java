package unnamed;

import kotlin.Unit;

/**
 * Kind 1: the player layer settled on a channel (request id, channel, reason); the engine makes it
 * the current channel if it is not already.
 */
public final class SelectionSettledHandler implements SelectionSettledListener {
    public final int kind;
    public final MainScreenController controller;

    public SelectionSettledHandler(int kind, MainScreenController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object requestId, Object channel, Object reason) {
        if (this.kind != 1) {
            Assertions.unreachable();
        }
        MediaLabel label = (MediaLabel) channel;
        PlayerEngine engine = this.controller.appState;
        MediaLabel current = engine.currentState().channel;
        CatchupInfo catchup = engine.currentState().catchup;
        // The same stream (source, channel, line) is already current, whatever guide it carries; a
        // settled catch-up stream is not made the live channel.
        if (label != null && (current == null || !MediaKey.of(label).equals(MediaKey.of(current)))
                && (catchup == null || !label.equals(catchup.target))) {
            engine.playChannel(label, false);
        }
        return Unit.INSTANCE;
    }
}
