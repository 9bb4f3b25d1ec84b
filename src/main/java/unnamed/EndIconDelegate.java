/*
 * Serves as the base for end-icon behaviours of an input layout. The constructor copies the
 * layout, the icon view and the context from the container. Every hook has a neutral default (null
 * listeners, resource 0, all box modes accepted, no tint, empty callbacks), so subclasses override
 * only what they use. refreshIconState asks the container to update the end icon with false.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public abstract class EndIconDelegate {
    public final CheckableImageButton endIconView;
    public final InputLayout inputLayout;
    public final EndIconContainer container;
    public final Context context;

    public EndIconDelegate(EndIconContainer endIconContainer) {
        this.inputLayout = endIconContainer.textInputLayout;
        this.container = endIconContainer;
        this.context = endIconContainer.getContext();
        this.endIconView = endIconContainer.endIconView;
    }

    public View.OnClickListener getOnIconClickListener() {
        return null;
    }

    public View.OnFocusChangeListener getEditTextFocusChangeListener() {
        return null;
    }

    public View.OnFocusChangeListener getIconFocusChangeListener() {
        return null;
    }

    public AccessibilityManagerCompat.TouchExplorationStateChangeListener getStateChangeCallback() {
        return null;
    }

    /**
     * 0 is never a valid Android resource id, so by default no icon or description is supplied.
     */
    public int getIconResId() {
        return 0;
    }

    public int getContentDescriptionResId() {
        return 0;
    }

    /**
     * By default every box background mode is accepted.
     */
    public boolean supportsBoxBackgroundMode(int mode) {
        return true;
    }

    public void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
    }

    public void onDestroy() {
    }

    public void onFocusChanged(boolean z) {
    }

    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat nodeInfo) {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public final void refreshIconState() {
        this.container.updateEndIcon(false);
    }

    public void setEditText(EditText editText) {
    }

    public void setUp() {
    }

    public boolean isCustomIcon() {
        // True only for CustomIconDelegate instances and their subclasses, regardless of overrides
        // elsewhere.
        return this instanceof CustomIconDelegate;
    }

    public boolean isIconTintable() {
        return false;
    }
}
