/*
 * Checks that a view whose accessibility delegate is AccessibilityDelegateWrapper's bridge runs
 * the action stored in its R.id.tag_accessibility_actions tag when that action's id is performed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityDelegateWrapperTest {

    @Test
    public void runsTheRegisteredActionWithThatId() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda count its runs.
        int[] runs = new int[1];
        List<AccessibilityActionCompat> actions = new ArrayList<>();
        actions.add(new AccessibilityActionCompat(0x7f0b1234, "Favourite", (v, args) -> {
            runs[0]++;
            return true;
        }));
        view.setTag(R.id.tag_accessibility_actions, actions);
        AccessibilityDelegateWrapper wrapper = new AccessibilityDelegateWrapper();
        view.setAccessibilityDelegate(wrapper.bridge);

        // Performing the same id as the registered action must reach the lambda, which shows up as
        // exactly one counted run.
        assertTrue(view.performAccessibilityAction(0x7f0b1234, null));
        assertEquals(1, runs[0]);
    }
}
