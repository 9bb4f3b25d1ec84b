package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the guide rail's guide list (kind 2): a touch marks the rail pending, so the next
 * setSide lays the timeline out again even on the same side. The touch itself goes on to the
 * list.
 */
public final class MultiTouchListener implements View.OnTouchListener {
    public final int kind;
    public final GuideRail rail;

    public MultiTouchListener(int kind, GuideRail rail) {
        this.kind = kind;
        this.rail = rail;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.kind != 2) {
            throw new IllegalStateException("MultiTouchListener kind " + this.kind);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.rail.pending = true;
        }
        return false;
    }
}
