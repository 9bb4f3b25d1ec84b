/*
 * Shows a SpinnerPopup for a CompatSpinner laid out at 400x60 with side padding. It checks where
 * the popup sits, how wide it is, which row is checked and what an item click does. The popup's
 * adapter is a SpinnerListAdapterDelegate whose two delegates are both the spinner's own
 * ArrayAdapter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpinnerPopupTest {

    @Test
    public void placesPopupByPaddingAndShowsTheSpinnerSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        CompatSpinner spinner = new CompatSpinner(activity, null);
        root.addView(spinner, new FrameLayout.LayoutParams(400, 60));
        spinner.setPadding(8, 0, 12, 0);
        // An explicit layout gives the spinner its 400-pixel width before the popup is shown.
        spinner.layout(0, 0, 400, 60);
        ArrayAdapter<String> items = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"});
        spinner.setAdapter(items);
        spinner.setSelection(2);
        // With -1 here, the popup width is derived from the spinner: 400 - 8 - 12 = 380.
        spinner.dropDownWidth = -1;

        SpinnerPopup popup = new SpinnerPopup(spinner, activity, null);
        popup.setBackgroundDrawable(null);
        SpinnerListAdapterDelegate adapter = new SpinnerListAdapterDelegate();
        adapter.spinnerDelegate = items;
        adapter.listDelegate = items;
        popup.setAdapter(adapter);
        popup.setVerticalOffset(5);
        popup.show(0, 0);

        assertTrue(popup.isShowing());
        // The horizontal offset equals the left padding of 8, and the vertical offset is the 5 set
        // above.
        assertEquals(8, popup.dropDownHorizontalOffset);
        assertEquals(5, popup.dropDownVerticalOffset);
        assertEquals(400 - 8 - 12, popup.getWidth());
        // The checked row mirrors the spinner selection of 2.
        assertEquals(2, popup.listView.getCheckedItemPosition());

        // A click on an item selects it on the spinner and closes the popup.
        popup.listView.performItemClick(null, 1, 1);
        assertEquals(1, spinner.getSelectedItemPosition());
        assertFalse(popup.isShowing());
    }
}
