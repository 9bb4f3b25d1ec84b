/*
 * Implements the menu-close, submenu-open and window-insets callbacks for a CompatDelegate,
 * mutating the delegate's state in place. For the two menu callbacks, kind 2 handles the action
 * menu and every other kind handles panel menus; onApplyInsets ignores kind. Applying insets sets
 * the action mode view's margins from the system window insets. It also creates, resizes, colours
 * and shows or hides a status guard view in subDecor, and may zero the top inset before passing
 * the insets to the view's own handling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

import xyz.nb9.xptv.mobile.R;

public final class DecorCallbacks implements InsetsApplyListener, MenuPresenterCallback, MenuPanelCallback {
    public final int kind;
    public final CompatDelegate owner;

    public DecorCallbacks(CompatDelegate delegate, int kind) {
        this.kind = kind;
        this.owner = delegate;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean closeAll) {
        int kind = this.kind;
        CompatDelegate delegate = this.owner;
        switch (kind) {
            case 2:
                delegate.closeActionMenu(menu);
                return;
            default:
                // A submenu is recognised by having a different root; the search then looks for
                // the panel holding the root menu.
                MenuModel rootMenu = menu.getRootMenu();
                boolean isSubMenu = rootMenu != menu;
                if (isSubMenu) {
                    menu = rootMenu;
                }
                PanelState[] panels = delegate.panels;
                // A null panels array acts as empty: the loop finds nothing and the method returns
                // without closing anything.
                int length = panels != null ? panels.length : 0;
                int index = 0;
                PanelState panel;
                // find the panel that owns the (root) menu
                while (true) {
                    if (index < length) {
                        panel = panels[index];
                        if (panel != null && panel.menu == menu) {
                            break;
                        }
                        index++;
                    } else {
                        panel = null;
                        break;
                    }
                }
                if (panel != null) {
                    // For a root menu, closeAll is honoured as given. For a submenu, the panel is
                    // first reported closed with the root menu, then closed with closeAll forced
                    // true.
                    if (!isSubMenu) {
                        delegate.closePanel(panel, closeAll);
                        return;
                    } else {
                        delegate.dispatchPanelClosed(panel.featureId, panel, rootMenu);
                        delegate.closePanel(panel, true);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        int kind = this.kind;
        CompatDelegate delegate = this.owner;
        // 108 is the support action bar feature id
        switch (kind) {
            case 2:
                Window.Callback windowCallback = delegate.window.getCallback();
                if (windowCallback != null) {
                    windowCallback.onMenuOpened(108, menu);
                }
                break;
            default:
                // Panel kinds notify only for a root menu, once delegate.panelsReady is set, and
                // never after the delegate is destroyed.
                if (menu == menu.getRootMenu() && delegate.panelsReady) {
                    Window.Callback panelWindowCallback = delegate.window.getCallback();
                    if (panelWindowCallback != null && !delegate.destroyed) {
                        panelWindowCallback.onMenuOpened(108, menu);
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        WindowInsetsWrapper result = insets;
        InsetsImpl impl = insets.impl;
        // The incoming top is kept so the insets are rebuilt only when the guard logic actually
        // changed it.
        int originalTop = impl.getSystemWindowInsets().top;
        CompatDelegate delegate = this.owner;
        Context context = delegate.context;
        int top = impl.getSystemWindowInsets().top;
        View actionModeView = delegate.actionModeView;
        boolean showGuard;
        // Only an action mode view with margin params is adjusted; otherwise the guard is hidden
        // below.
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams actionModeParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
            boolean marginsChanged;
            if (delegate.actionModeView.isShown()) {
                // Both rects are allocated once and reused on later calls.
                if (delegate.insetsRect == null) {
                    delegate.insetsRect = new Rect();
                    delegate.localInsetsRect = new Rect();
                }
                Rect insetsRect = delegate.insetsRect;
                Rect localInsetsRect = delegate.localInsetsRect;
                insetsRect.set(impl.getSystemWindowInsets().left, impl.getSystemWindowInsets().top,
                        impl.getSystemWindowInsets().right, impl.getSystemWindowInsets().bottom);
                ViewGroup subDecor = delegate.subDecor;
                Method computeMethod = ViewReflection.computeFitSystemWindows;
                // The method may be absent, and any exception is only logged. In either case
                // insetsRect keeps the raw system window insets set just above.
                if (computeMethod != null) {
                    try {
                        computeMethod.invoke(subDecor, insetsRect, localInsetsRect);
                    } catch (Exception e) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                    }
                }
                int rectTop = insetsRect.top;
                int rectLeft = insetsRect.left;
                int rectRight = insetsRect.right;
                ViewGroup rootView = delegate.subDecor;
                WeakHashMap registry = ViewSupport.registry;
                WindowInsetsWrapper rootInsets = RootInsetsReader.getRootInsets(rootView);
                // Without root insets, the guard's side margins fall back to 0.
                int rootLeft = rootInsets == null ? 0 : rootInsets.impl.getSystemWindowInsets().left;
                int rootRight = rootInsets == null ? 0 : rootInsets.impl.getSystemWindowInsets().right;
                // Params are marked changed only on a real difference, so setLayoutParams is
                // skipped when nothing moved.
                if (actionModeParams.topMargin == rectTop && actionModeParams.leftMargin == rectLeft
                        && actionModeParams.rightMargin == rectRight) {
                    marginsChanged = false;
                } else {
                    actionModeParams.topMargin = rectTop;
                    actionModeParams.leftMargin = rectLeft;
                    actionModeParams.rightMargin = rectRight;
                    marginsChanged = true;
                }
                // The guard is created the first time a positive top inset appears. It starts
                // GONE, is sized to the action mode top margin, and is added at index -1, the end
                // of subDecor's children.
                if (rectTop > 0 && delegate.statusGuard == null) {
                    (delegate.statusGuard = new View(context)).setVisibility(View.GONE);
                    FrameLayout.LayoutParams guardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionModeParams.topMargin, Gravity.TOP | Gravity.LEFT);
                    guardParams.leftMargin = rootLeft;
                    guardParams.rightMargin = rootRight;
                    delegate.subDecor.addView(delegate.statusGuard, -1, guardParams);
                } else {
                    // An existing guard is re-laid-out only when its height or side margins no
                    // longer match.
                    View existingGuard = delegate.statusGuard;
                    if (existingGuard != null) {
                        ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                        int height = guardParams.height;
                        int topMargin = actionModeParams.topMargin;
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin;
                            guardParams.leftMargin = rootLeft;
                            guardParams.rightMargin = rootRight;
                            delegate.statusGuard.setLayoutParams(guardParams);
                        }
                    }
                }
                View guard = delegate.statusGuard;
                showGuard = guard != null;
                // The colour is chosen only while the guard is not yet visible, for example right
                // after creation.
                if (showGuard && guard.getVisibility() != View.VISIBLE) {
                    View guardView = delegate.statusGuard;
                    // 0x2000 marks a light status bar
                    guardView.setBackgroundColor((guardView.getWindowSystemUiVisibility() & 0x2000) != 0
                            ? ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                            : ContextCompat.getColor(context, R.color.abc_decor_view_status_guard));
                }
                // Outside overlay mode, the guard covers the status area, so the top inset is
                // consumed.
                if (!delegate.overlayActionMode && showGuard) {
                    top = 0;
                }
            } else if (actionModeParams.topMargin != 0) {
                actionModeParams.topMargin = 0;
                marginsChanged = true;
                showGuard = false;
            } else {
                showGuard = false;
                marginsChanged = false;
            }
            if (marginsChanged) {
                delegate.actionModeView.setLayoutParams(actionModeParams);
            }
        } else {
            showGuard = false;
        }
        // Guard visibility is applied once here for every path, including the path with no
        // suitable action mode view.
        View statusGuard = delegate.statusGuard;
        if (statusGuard != null) {
            statusGuard.setVisibility(showGuard ? View.VISIBLE : View.GONE);
        }
        // The SDK level picks the builder; only the system window insets are replaced, with the
        // other values copied from the incoming insets.
        if (originalTop != top) {
            int left = impl.getSystemWindowInsets().left;
            int right = impl.getSystemWindowInsets().right;
            int bottom = impl.getSystemWindowInsets().bottom;
            int sdk = Build.VERSION.SDK_INT;
            InsetsBuilder builder;
            if (sdk >= Build.VERSION_CODES.R) {
                builder = new InsetsBuilder30(insets);
            } else if (sdk >= Build.VERSION_CODES.Q) {
                builder = new InsetsBuilder29(insets);
            } else {
                builder = new LegacyInsetsBuilder(insets);
            }
            builder.setSystemWindowInsets(Insets.of(left, top, right, bottom));
            result = builder.build();
        }
        WeakHashMap registry = ViewSupport.registry;
        // When conversion to platform insets yields null, the view is skipped and result is
        // returned unchanged.
        WindowInsets platformInsets = result.toWindowInsets();
        if (platformInsets != null) {
            WindowInsets appliedInsets = InsetsDispatcher.onApplyWindowInsets(view, platformInsets);
            // The insets are rewrapped only when the view returned something different from what
            // it received.
            if (!appliedInsets.equals(platformInsets)) {
                result = WindowInsetsWrapper.toCompat(appliedInsets, view);
            }
        }
        return result;
    }
}
