/*
 * Adapts the platform View.AccessibilityDelegate callbacks to an AccessibilityDelegateWrapper,
 * passing each argument and each return value straight through. Only two types cross between the
 * platform and androidx compat forms: node info is wrapped on the way in, and the node provider is
 * unwrapped on the way out.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

/**
 * The platform delegate a view is given: every call goes to the AccessibilityDelegateWrapper.
 */
public final class AccessibilityBridge extends View.AccessibilityDelegate {

    /**
     * Receives every call; the bridge itself keeps no other state.
     */
    public final AccessibilityDelegateWrapper wrapper;

    public AccessibilityBridge(AccessibilityDelegateWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // The returned boolean is the wrapper's answer, passed back to the view unchanged.
        return this.wrapper.dispatchPopulateAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.wrapper.onInitializeAccessibilityEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The platform node info is wrapped in the compat type, so the wrapper changes the same
        // underlying info object the view passed in.
        this.wrapper.onInitializeAccessibilityNodeInfo(host, AccessibilityNodeInfoCompat.wrap(info));
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.wrapper.onPopulateAccessibilityEvent(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.wrapper.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        this.wrapper.sendAccessibilityEvent(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.wrapper.sendAccessibilityEventUnchecked(host, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
        AccessibilityNodeProviderCompat provider = this.wrapper.getAccessibilityNodeProvider(host);
        // A null compat provider becomes a null platform provider; otherwise the compat object's
        // underlying platform provider is returned, cast back to the framework type.
        return provider != null ? (AccessibilityNodeProvider) provider.getProvider() : null;
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return this.wrapper.performAccessibilityAction(host, action, args);
    }
}
