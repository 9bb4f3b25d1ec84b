package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.widget.ForwardingListener;

/**
 * appcompat's ForwardingListener (a drag from the source view opens a popup and is forwarded to
 * it) with its three hooks under the names MenuItemAction gives them.
 */
public abstract class TouchForwarder extends ForwardingListener {

    public TouchForwarder(View source) {
        super(source);
    }

    /** The popup touches are forwarded to, or null. */
    public abstract PopupHandle getPopupCallback();

    /** Starts forwarding (opens the popup); true when it started. */
    public abstract boolean invokeItem();

    /** Ends forwarding: by default dismisses the popup. */
    public boolean stopForwarding() {
        return super.onForwardingStopped();
    }

    @Override
    public ShowableListMenu getPopup() {
        return getPopupCallback();
    }

    @Override
    protected boolean onForwardingStarted() {
        return invokeItem();
    }

    @Override
    protected boolean onForwardingStopped() {
        return stopForwarding();
    }
}
