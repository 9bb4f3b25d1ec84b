package unnamed;

import android.view.KeyEvent;

/**
 * The window decor owner a DecorContentLayout reports to: it sees key events first and closes
 * open menu panels on an outside touch.
 */
public interface DecorHost {

    boolean handleKeyEvent(KeyEvent event);

    /** The panel with this feature id (0 = options menu). */
    PanelState getPanel(int featureId);

    void closePanel(PanelState panel, boolean doCallback);
}
