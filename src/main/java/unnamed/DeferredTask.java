/*
 * Runs one of two deferred actions, picked by kind, and casts target to the type that kind needs.
 */
package unnamed;

import android.view.View;

/** Posted work: 0 hides the channel banner (its view), 27 a fullscreen guide scroll. */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // A target of the wrong type for its kind is only caught when run executes, as a
        // ClassCastException; the constructor accepts anything.
        switch (kind) {
            case 0:
                ((View) target).setVisibility(View.GONE);
                return;
            case 27:
                ((GuideScrollAction) target).run();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
