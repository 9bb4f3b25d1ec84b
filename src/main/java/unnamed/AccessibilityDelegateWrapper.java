/*
 * Wraps a platform View.AccessibilityDelegate and passes almost every accessibility callback
 * straight to it, converting between platform and AndroidX compat types where the signatures
 * differ. Only performAccessibilityAction adds logic: it tries actions stored on the view's tags
 * before the delegate, then falls back to clicking a stored ClickableSpan. The constructor also
 * builds an AccessibilityBridge from this wrapper, so the two objects are created together.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import xyz.nb9.xptv.mobile.R;

public class AccessibilityDelegateWrapper {

    /**
     * Shared plain delegate with the platform's default behaviour, used by the no-argument
     * constructor.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

    /**
     * Receives every forwarded call; fixed at construction.
     */
    public final View.AccessibilityDelegate delegate;

    public final AccessibilityBridge bridge;

    public AccessibilityDelegateWrapper() {
        this(DEFAULT_DELEGATE);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        return this.delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    /**
     * Returns null when the delegate has no provider; otherwise wraps the platform provider in the
     * compat type.
     */
    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProvider accessibilityNodeProvider = this.delegate.getAccessibilityNodeProvider(view);
        if (accessibilityNodeProvider != null) {
            return new AccessibilityNodeProviderCompat(accessibilityNodeProvider);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.delegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat nodeInfo) {
        // The delegate expects the platform AccessibilityNodeInfo, so the compat wrapper is
        // unwrapped first.
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.unwrap());
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.delegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        return this.delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // The tag holds AccessibilityActionCompat entries; a view without the tag is treated as
        // having none, so the loop does nothing.
        List list = (List) view.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        boolean clicked = false;
        boolean performed = false;
        // A registered action with this id runs first; the delegate is asked only when it fails.
        for (int actionIndex = 0; actionIndex < list.size(); actionIndex++) {
            AccessibilityActionCompat entry = (AccessibilityActionCompat) list.get(actionIndex);
            if (entry.getId() == action) {
                performed = entry.perform(view, bundle);
                break;
            }
        }
        if (!performed) {
            performed = this.delegate.performAccessibilityAction(view, action, bundle);
        }
        // The span path runs only when neither a tagged action nor the delegate handled the
        // request, the action is the clickable-span id, and arguments were supplied.
        if (!performed && action == R.id.accessibility_action_clickable_span && bundle != null) {
            // Falls back to -1 when the bundle lacks the span id, so the lookup below normally
            // finds nothing.
            int spanId = bundle.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray sparseArray = (SparseArray) view.getTag(R.id.tag_accessibility_clickable_spans);
            if (sparseArray != null) {
                // Spans are held weakly, so a collected span yields null and the action reports
                // false.
                WeakReference weakReference = (WeakReference) sparseArray.get(spanId);
                if (weakReference != null) {
                    ClickableSpan clickableSpan = (ClickableSpan) weakReference.get();
                    if (clickableSpan != null) {
                        // The stored span is clicked only if it still appears among the
                        // ClickableSpans of the view's current node text; a span from text that
                        // has since changed is ignored.
                        CharSequence text = view.createAccessibilityNodeInfo().getText();
                        ClickableSpan[] spans;
                        if (text instanceof Spanned) {
                            spans = ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                        } else {
                            spans = null;
                        }
                        for (int spanIndex = 0; spans != null && spanIndex < spans.length; spanIndex++) {
                            if (clickableSpan.equals(spans[spanIndex])) {
                                clickableSpan.onClick(view);
                                clicked = true;
                                break;
                            }
                        }
                    }
                }
            }
            // Overwrites the earlier false with whether a span was actually clicked.
            performed = clicked;
        }
        return performed;
    }

    public void sendAccessibilityEvent(View view, int eventType) {
        this.delegate.sendAccessibilityEvent(view, eventType);
    }

    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        this.delegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
    }

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate accessibilityDelegate) {
        this.delegate = accessibilityDelegate;
        this.bridge = new AccessibilityBridge(this);
    }
}
