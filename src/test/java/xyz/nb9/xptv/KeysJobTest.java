/*
 * Drives channel switching by key in a MainActivity whose source, loaded by
 * BrowseJobTest.startWithSource, is served by a local HTTP server. Keys go in through press, and
 * each result is read off the channel bar with bannerShows, which polls for the expected "number
 * name" text. The test checks channel up and down, D-pad focus movement in the channel list, and a
 * D-pad right key rebound to channel up in settings. It then checks that the binding and the last
 * channel carry over to a second activity, started while the same server still answers.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.PlayerOverlay;
import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeysJobTest {
    /**
     * Sends a full down-then-up pair, as a hardware key does, then lets 300 ms pass through
     * JobHarness.idle so the switch and the banner update run before the caller checks.
     */
    static void press(MainActivity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        JobHarness.idle(300);
    }

    static boolean bannerShows(PlayerOverlay overlay, String text) {
        // Polls for up to 3 s; false means the banner never showed that exact text, for example "2
        // News Two" with two spaces between number and name.
        return JobHarness.waitFor(() -> JobHarness.findText(overlay.channelBar, text) != null, 3000);
    }

    @Test
    public void channelKeysDpadAndCustomBinding() throws Exception {
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            MainActivity activity = BrowseJobTest.startWithSource(bodies, server);
            PlayerOverlay overlay = activity.activeController.playerScreen;
            View list = overlay.windowedBrowser.channelList;
            // Waits up to 15 s for the source to load, until the row for channel 5 is on screen.
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(list, "5  Sport Three") != null, 15000));
            // Once the list has loaded, channel 1 is in the banner, the starting point for the up
            // and down checks that follow.
            assertTrue(bannerShows(overlay, "1  News One"));
            press(activity, KeyEvent.KEYCODE_CHANNEL_UP);
            assertTrue(bannerShows(overlay, "2  News Two"));
            press(activity, KeyEvent.KEYCODE_CHANNEL_DOWN);
            assertTrue(bannerShows(overlay, "1  News One"));

            // The D-pad moves the focus down the channel list, as the window delivers keys.
            View first = JobHarness.findText(list, "1  News One");
            // The found view is the text inside a row; climbing to the nearest focusable ancestor
            // gives the view that can take focus.
            while (!first.isFocusable()) {
                first = (View) first.getParent();
            }
            View decor = activity.getWindow().getDecorView();
            // Tells the view root that its window has focus, so the focus request and the D-pad
            // event below act as they would in a focused window.
            decor.getViewRootImpl().windowFocusChanged(true);
            JobHarness.idle(100);
            assertTrue(first.requestFocusFromTouch());
            // Dispatching through the view root, not activity.dispatchKeyEvent, lets the
            // framework's focus search move the focus to the next row.
            decor.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            JobHarness.idle(300);
            assertEquals("[2  News Two, News]", BrowseJobTest.shownTexts(decor.findFocus(), new ArrayList<>()).toString());

            // Settings, key customisation: D-pad right bound to channel up switches to the next channel.
            View screen = activity.getWindow().getDecorView();
            JobHarness.tap(screen, activity.getString(R.string.rail_settings));
            JobHarness.click(JobHarness.findText(screen, activity.getString(R.string.settings_keymap_section)));
            JobHarness.click(JobHarness.findText(screen, "Dpad right"));
            JobHarness.click(JobHarness.findText(screen, "Channel up"));
            // Backs out at most five times and stops once the channels tab shows again, so the
            // test does not depend on how deeply the key map screens are nested.
            for (int i = 0; i < 5 && JobHarness.findText(screen, activity.getString(R.string.mobile_tab_channels)) == null; i++) {
                JobHarness.back(activity);
            }
            assertNotNull(JobHarness.findText(screen, activity.getString(R.string.mobile_tab_channels)));
            press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(bannerShows(overlay, "2  News Two"));

            // The binding is saved: it still acts in a new activity.
            MainActivity again = JobHarness.start().get();
            PlayerOverlay overlay2 = again.activeController.playerScreen;
            assertTrue(bannerShows(overlay2, "2  News Two"));
            press(again, KeyEvent.KEYCODE_DPAD_RIGHT);
            assertTrue(bannerShows(overlay2, "3  Sport One"));
        }
    }
}
