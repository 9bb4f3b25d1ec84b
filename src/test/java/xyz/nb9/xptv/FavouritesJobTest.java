/*
 * Uses a two-channel playlist to drive the control bar's favourite and hide buttons, then reads
 * the results in the browser's tabs. The favourite button acts on whichever channel is playing,
 * and the favourites list must put the newest at the top. Hiding Bravo must drop it from both
 * lists, and the hidden-channels screen in settings must list it once and restore it on a tap.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.MobileLayout;
import unnamed.MobileSection;
import unnamed.PlayerEngine;
import unnamed.PlayerOverlay;
import unnamed.Playlist;
import unnamed.SourceRepository;
import xyz.nb9.xptv.mobile.R;

/** Favourites: add and remove from the control bar, the favourites tab newest first; hide a channel and unhide it in settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FavouritesJobTest {
    @Test
    public void favouritesAndHiddenChannels() throws Exception {
        Map<String, Object> files = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(files)) {
            files.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-id=\"a\",Alpha\n" + server.url("/a.ts") + "\n#EXTINF:-1 tvg-id=\"b\",Bravo\n"
                    + server.url("/b.ts") + "\n");
            MainActivity activity = JobHarness.start().get();
            PlayerEngine engine = activity.playerEngine;
            Playlist playlist = new Playlist("fav-src", "Favourites source", server.url("/list.m3u"), null, null, null, null, false, false,
                    null, null, null, null, null, null, 0x7ff0);
            SourceRepository.getInstance(activity).save(playlist);
            engine.addSource(playlist);
            // Waits until a channel is current, so the favourite button has one to act on.
            assertTrue(JobHarness.waitFor(() -> engine.currentState().channel != null, 10000));
            PlayerOverlay overlay = activity.activeController.playerScreen;
            MobileLayout browser = overlay.windowedBrowser;
            View root = activity.getWindow().getDecorView();
            View favourite = overlay.bottomControls.favoriteButton;
            // Found by content description among the bar's actions; stays null if none matches,
            // and click then fails its non-null check.
            View hide = null;
            for (Object button : overlay.bottomControls.actions) {
                if (activity.getString(R.string.playback_overlay_hide_channel).contentEquals(((View) button).getContentDescription())) {
                    hide = (View) button;
                }
            }

            // Alpha plays first; favourite it, then Bravo.
            JobHarness.click(favourite);
            JobHarness.click(browser.tabViews.get(MobileSection.CHANNELS));
            // Row text is the channel number, two spaces, then the name; tapping it switches
            // playback to Bravo.
            JobHarness.tap(root, "2  Bravo");
            JobHarness.click(favourite);
            JobHarness.click(browser.tabViews.get(MobileSection.FAVORITES));
            // Newest first: Bravo, favourited second, is row 0; the trailing star marks a
            // favourite.
            assertNotNull(JobHarness.findText(browser.itemList.getChildAt(0), "2  Bravo \u2605"));
            assertNotNull(JobHarness.findText(browser.itemList.getChildAt(1), "1  Alpha \u2605"));
            // Bravo is still playing, so this click removes it from favourites.
            JobHarness.click(favourite);
            assertNull(JobHarness.findText(browser.itemList, "2  Bravo \u2605"));

            // Hidden: Bravo leaves the favourites and the channel list.
            JobHarness.click(favourite);
            JobHarness.click(hide);
            assertNull(JobHarness.findText(browser.itemList, "2  Bravo \u2605"));
            JobHarness.click(browser.tabViews.get(MobileSection.CHANNELS));
            assertNull(JobHarness.findText(root, "2  Bravo"));

            // Settings, hidden channels: a tap shows it again.
            JobHarness.tap(root, activity.getString(R.string.rail_settings));
            JobHarness.tap(root, activity.getString(R.string.native_settings_hidden_title));
            // The unhide action appears exactly once, as only Bravo is hidden.
            JobHarness.shownOnce(root, activity.getString(R.string.i6_unhide));
            JobHarness.tap(root, "Bravo");
            // The tap on Bravo unhides it directly, leaving no hidden channels.
            assertTrue(engine.currentState().hiddenChannels.isEmpty());
            JobHarness.back(activity);
            // Two backs leave the hidden list and settings, returning to the channel list.
            JobHarness.back(activity);
            assertNotNull(JobHarness.findText(root, "2  Bravo"));
        }
    }
}
