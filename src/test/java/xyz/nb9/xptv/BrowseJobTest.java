/*
 * Loads a playlist from a local test server into the running app and checks the mobile browser. It
 * covers the group list, numbering within the selected group, logos fetched over HTTP, and which
 * lists the guide, favourites and channels tabs show. JobHarness supplies the server, the activity
 * and the waits, and the bodies map is shared with the server, so what is put into it is what
 * later requests get.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.MobileLayout;
import unnamed.Playlist;
import unnamed.SourceRepository;
import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BrowseJobTest {
    /**
     * Base64 image bytes served as every channel's logo.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Every entry points at the same logo URL and at its own live URL numbered by row.
     */
    static String playlist(JobHarness.Server server) {
        String logo = server.url("/logo.png");
        StringBuilder m3u = new StringBuilder("#EXTM3U\n");
        // The third and fourth rows share tvg-id s1, so the list holds six entries but the test
        // expects five numbered channels.
        String[][] rows = {{"n1", "News", "News One"}, {"n2", "News", "News Two"}, {"s1", "Sport", "Sport One"}, {"s1", "Sport", "Sport One"},
                {"s2", "Sport", "Sport Two"}, {"s3", "Sport", "Sport Three"}};
        for (int i = 0; i < rows.length; i++) {
            m3u.append("#EXTINF:-1 tvg-id=\"").append(rows[i][0]).append("\" tvg-logo=\"").append(logo).append("\" group-title=\"")
                    .append(rows[i][1]).append("\",").append(rows[i][2]).append('\n').append(server.url("/live/" + i + ".m3u8")).append('\n');
        }
        return m3u.toString();
    }

    /** Adds the source as the settings form's save does: stored, then handed to the engine. */
    static MainActivity startWithSource(Map<String, Object> bodies, JobHarness.Server server) {
        // Both bodies are in the map before the source is added, so the load that follows can
        // fetch them.
        bodies.put("/list.m3u", playlist(server));
        bodies.put("/logo.png", Base64.decode(PNG, 0));
        MainActivity activity = JobHarness.start().get();
        Playlist source = new Playlist("home", "Home", server.url("/list.m3u"), null, null, null, null, false, false, null, null, null, null, null, null, 32760);
        SourceRepository.getInstance(activity).save(source);
        activity.playerEngine.addSource(source);
        return activity;
    }

    /**
     * Collects the text of every shown, non-empty TextView depth-first in child order, so the
     * result follows the view tree's order.
     */
    static List<String> shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof check in the loop condition makes the loop a no-op for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static boolean logoShown(View view) {
        // An ImageView counts only when it is shown and holds a drawable.
        if (view instanceof ImageView) {
            return view.isShown() && ((ImageView) view).getDrawable() != null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            // Returns on the first match, so one visible logo is enough.
            if (logoShown(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void groupsChannelsAndTabs() throws Exception {
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            MainActivity activity = startWithSource(bodies, server);
            MobileLayout browser = activity.activeController.playerScreen.windowedBrowser;
            // The list fills asynchronously, so the test waits up to 15000 for the last channel,
            // numbered 5 in the All list.
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(browser.channelList, "5  Sport Three") != null, 15000));
            // The group tabs are All first, then each group in playlist order.
            assertEquals(Arrays.asList("All", "News", "Sport"), shownTexts(browser.groupList, new ArrayList<>()));

            JobHarness.click(JobHarness.findText(browser.groupList, "Sport"));
            List<String> sport = shownTexts(browser.channelList, new ArrayList<>());
            // Numbered as the banner numbers them: by position in the group's list.
            assertTrue(sport.toString(), sport.contains("1  Sport One") && sport.contains("3  Sport Three") && !sport.contains("1  News One"));
            // Logo loading gets its own wait, of up to 10000.
            assertTrue("logos", JobHarness.waitFor(() -> logoShown(browser.channelList), 10000));

            View screen = activity.getWindow().getDecorView();
            JobHarness.click(JobHarness.findText(screen, activity.getString(R.string.mobile_tab_guide)));
            // The guide tab shows the no-guide text and hides the channel list.
            assertNotNull(JobHarness.findText(screen, activity.getString(R.string.playback_overlay_no_guide)));
            assertFalse(browser.channelList.isShown());
            JobHarness.click(JobHarness.findText(screen, activity.getString(R.string.mobile_tab_favorites)));
            assertFalse(browser.channelList.isShown());
            // With nothing favourited, the favourites tab shows its empty text in itemList instead
            // of the channel list.
            assertNotNull(JobHarness.findText(browser.itemList, activity.getString(R.string.favorites_none)));
            JobHarness.click(JobHarness.findText(screen, activity.getString(R.string.mobile_tab_channels)));
            // Returning to the channels tab swaps the two lists back.
            assertTrue(browser.channelList.isShown() && !browser.itemList.isShown());
        }
    }
}
