/*
 * Content frame that sends key events to its host first and asks the host to close panel 0 when a
 * touch starts outside the view. The view keeps no state of its own beyond the host reference, and
 * the host decides what handling a key and closing the panel mean.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ContentFrameLayout;

public final class DecorContentLayout extends ContentFrameLayout {
    public final DecorHost host;

    public DecorContentLayout(DecorHost host, ContextThemeWrapper context) {
        super(context);
        this.host = host;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // The superclass dispatch runs only when the host returns false, so a key the host handles
        // never reaches the child views.
        return this.host.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // A margin of 5 pixels around the bounds still counts as inside. Closing panel 0 consumes
        // the event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // For example, on a view 100 pixels wide, a touch at x = -6 or x = 106 closes the
            // panel, while x = -5 or x = 105 does not.
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A touch down outside the view closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                this.host.closePanel(this.host.getPanel(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resid) {
        // The drawable is loaded through AppCompatResources using this view's context, not through
        // the framework resource path.
        setBackgroundDrawable(AppCompatResources.getDrawable(getContext(), resid));
    }
}
