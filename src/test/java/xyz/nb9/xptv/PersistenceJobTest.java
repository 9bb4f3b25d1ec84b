/*
 * Checks that choices made in one MainActivity come back in a new one: the active source, a hidden
 * channel, the last played channel, a favourite and the player's scale mode. The test loads a
 * first source through BrowseJobTest.startWithSource and adds a second playlist served by the same
 * local server. It switches back to the first source in settings and makes the changes through the
 * overlay. It then starts another activity and reads the same widgets, and row finds channel rows
 * by name in whichever list or bar it is given.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.PlayerOverlay;
import unnamed.Playlist;
import unnamed.ScaleMode;
import unnamed.SourceRepository;
import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PersistenceJobTest {
    /** The shown text that ends with the channel's name ("3  Sport One"), or null. */
    static View row(View list, String name) {
        // Matches on the two-space separator, so "Sport One" matches "3  Sport One" but "One"
        // alone matches nothing; the first match wins, and its view is looked up again by the full
        // text.
        for (String text : BrowseJobTest.shownTexts(list, new ArrayList<>())) {
            if (text.endsWith("  " + name)) {
                return JobHarness.findText(list, text);
            }
        }
        return null;
    }

    @Test
    public void choicesSurviveANewActivity() throws Exception {
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            // The second source holds one channel, Other One, whose line also points at this
            // server.
            bodies.put("/other.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"Misc\",Other One\n" + server.url("/live/o.m3u8") + "\n");
            MainActivity activity = BrowseJobTest.startWithSource(bodies, server);
            PlayerOverlay overlay = activity.activeController.playerScreen;
            View list = overlay.windowedBrowser.channelList;
            View screen = activity.getWindow().getDecorView();
            assertTrue(JobHarness.waitFor(() -> row(list, "Sport Three") != null, 15000));
            Playlist other = new Playlist("away", "Away", server.url("/other.m3u"), null, null, null, null, false, false, null, null, null, null, null, null, 32760);
            // Saved to the repository and added to the engine; the wait below holds until its
            // channel, Other One, shows in the list.
            SourceRepository.getInstance(activity).save(other);
            activity.playerEngine.addSource(other);
            assertTrue(JobHarness.waitFor(() -> row(list, "Other One") != null, 15000));
            // Back to the first source through settings.
            JobHarness.tap(screen, activity.getString(R.string.rail_settings));
            JobHarness.click(JobHarness.findText(screen, activity.getString(R.string.settings_source_management)));
            JobHarness.click(JobHarness.findText(screen, "Home"));
            // Backs out at most four times and stops as soon as the channel list is on screen
            // again.
            for (int i = 0; i < 4 && !list.isShown(); i++) {
                JobHarness.back(activity);
            }
            assertTrue(JobHarness.waitFor(() -> row(list, "Sport Three") != null, 15000));

            JobHarness.click(row(list, "News Two"));
            // The hide button acts on the channel just tapped, so News Two must leave the list
            // within 3 s.
            JobHarness.click(JobHarness.described(overlay, activity.getString(R.string.playback_overlay_hide_channel)));
            assertTrue(JobHarness.waitFor(() -> row(list, "News Two") == null, 3000));
            JobHarness.click(row(list, "Sport One"));
            // Sport One, tapped last, is both the favourite and the channel the next activity is
            // expected to open on.
            JobHarness.click(overlay.bottomControls.favoriteButton);
            // The controls hide 4 s after they were shown; a tap on the player shows them again.
            if (JobHarness.described(overlay, activity.getString(R.string.mobile_action_aspect)) == null) {
                JobHarness.click(overlay);
            }
            JobHarness.click(JobHarness.described(overlay, activity.getString(R.string.mobile_action_aspect)));
            // The scale mode after one tap of the aspect button; it must differ from FIT, or the
            // restore check below would prove nothing.
            ScaleMode scale = overlay.playerLayer.scaleMode;
            assertNotEquals(ScaleMode.FIT, scale);

            ActivityController<MainActivity> again = JobHarness.start();
            activity = again.get();
            overlay = activity.activeController.playerScreen;
            View list2 = overlay.windowedBrowser.channelList;
            // The lambdas below need effectively final variables, while activity and overlay are
            // reassigned, so list2 and overlay2 hold the new activity's views.
            PlayerOverlay overlay2 = overlay;
            assertTrue(JobHarness.waitFor(() -> row(list2, "Sport Three") != null, 15000));
            // News Two stays hidden, and Other One is absent because the first source is restored
            // as the active one.
            assertTrue(row(list2, "News Two") == null && row(list2, "Other One") == null);
            assertTrue(JobHarness.waitFor(() -> row(overlay2.channelBar, "Sport One") != null, 3000));
            assertEquals(scale, overlay.playerLayer.scaleMode);
            JobHarness.click(JobHarness.findText(activity.getWindow().getDecorView(), activity.getString(R.string.mobile_tab_favorites)));
            String favourites = BrowseJobTest.shownTexts(overlay.windowedBrowser.itemList, new ArrayList<>()).toString();
            assertTrue(favourites, favourites.contains("Sport One") && !favourites.contains("News One"));
        }
    }
}
