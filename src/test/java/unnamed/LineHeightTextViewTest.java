/*
 * Checks that LineHeightTextView applies the line height from a text appearance style, which a
 * stock TextView does not. Both views get the same framework style, and the expected pixel height
 * comes from 20sp and the activity's display metrics.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {

    @Test
    public void takesTheLineHeightOfItsTextAppearance() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // A framework style that sets android:lineHeight (20sp) next to its text appearance.
        int style = activity.getResources().getIdentifier("Widget.Material.Notification.Text", "style", "android");
        // applyDimension scales 20sp by the display's scaled density, and the int cast drops any
        // fraction, so the comparison is in whole pixels as getLineHeight returns them.
        int expected = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, activity.getResources().getDisplayMetrics());

        TextView plain = new TextView(activity);
        plain.setTextAppearance(activity, style);
        LineHeightTextView view = new LineHeightTextView(activity, null);
        view.setTextAppearance(activity, style);
        // The plain view is the control: if it also reached 20sp, the last assertion would prove
        // nothing about the subclass.
        assertNotEquals(expected, plain.getLineHeight());
        assertEquals(expected, view.getLineHeight());
    }
}
