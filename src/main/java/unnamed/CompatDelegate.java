package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The window decor state of an AppCompat activity (appcompat's AppCompatDelegateImpl keeps it
 * private): menu panels, the action mode bar and status guard, and the setup the activity runs.
 */
public class CompatDelegate {
    public final Context context;
    public final Window window;
    public final AppCompatDelegate appCompat;
    public PanelState[] panels;
    public ViewGroup subDecor;
    public View actionModeView;
    public View statusGuard;
    public Rect insetsRect;
    public Rect localInsetsRect;
    // Set when the window has an action bar; menus then report opening through it.
    public boolean panelsReady;
    public boolean overlayActionMode;
    public boolean destroyed;

    public CompatDelegate(Context context, Window window, AppCompatDelegate appCompat) {
        this.context = context;
        this.window = window;
        this.appCompat = appCompat;
    }

    /** Installs the view factory that inflates the AppCompat widgets. */
    public void beginSetup() {
        appCompat.installViewFactory();
    }

    public void finishSetup() {
        appCompat.onCreate(null);
    }

    /** The action bar's menu closed: the window callback is told (108 = support action bar). */
    public void closeActionMenu(MenuModel menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null && !destroyed) {
            callback.onPanelClosed(108, menu);
        }
    }

    public void closePanel(PanelState panel, boolean doCallback) {
        if (panel.open && doCallback) {
            dispatchPanelClosed(panel.featureId, panel, null);
        }
        panel.open = false;
    }

    /** Tells the window callback an open panel closed; menu defaults to the panel's. */
    public void dispatchPanelClosed(int featureId, PanelState panel, MenuModel menu) {
        if (panel != null) {
            if (!panel.open) {
                return;
            }
            if (menu == null) {
                menu = panel.menu;
            }
        }
        Window.Callback callback = window.getCallback();
        if (callback != null && !destroyed) {
            callback.onPanelClosed(featureId, menu);
        }
    }
}
