package unnamed;

import android.view.ViewTreeObserver;

import java.util.ArrayList;

/** Runs the queued handoffs at the next draw, then plans preloads again. */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTreeObserver observer;
    public final PreDrawTarget target;
    public final PlaybackLayer layer;

    public PreDrawListener(ViewTreeObserver observer, PreDrawTarget target, PlaybackLayer layer) {
        this.observer = observer;
        this.target = target;
        this.layer = layer;
    }

    @Override
    public boolean onPreDraw() {
        ArrayList<Runnable> actions = new ArrayList<>(layer.pendingPreDrawActions);
        // clearPreDrawCommit removes this listener and empties the queue.
        layer.clearPreDrawCommit();
        target.listener = null;
        for (Runnable action : actions) action.run();
        layer.planPreloads(layer.pendingChannels, false);
        return true;
    }
}
