package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touch on the browser's item list (kind 1): a press closes the source sheet; never consumed. */
public final class ListTouchListener implements View.OnTouchListener {
    public final int kind;
    public final MobileLayout layout;

    public ListTouchListener(int kind, MobileLayout layout) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind != 1) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && layout.sourcePicker.open) {
            layout.sourcePicker.setOpen(false);
        }
        return false;
    }
}
