/*
 * Robolectric tests that add, refresh, switch, edit and delete playlist sources through the
 * settings pane, serving playlist and Xtream API bodies from a local JobHarness server keyed by
 * request path and query. Each test opens the Sources section with openSourceSettings, fills forms
 * through type, which finds an EditText by its hint, and polls channelCount until the asynchronous
 * load settles. Checks cover both the engine's current state and SourceRepository, so a change
 * must reach the stored source list too. The static helpers are shared with SettingsJobTest, which
 * calls type, field and leaveSettings.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static xyz.nb9.xptv.JobHarness.tap;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import unnamed.MediaLabel;
import unnamed.Playlist;
import unnamed.SourceRepository;
import xyz.nb9.xptv.mobile.R;

/** Sources job: add (M3U, Xtream), refresh, switch, edit and delete a source in settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SourcesJobTest {
    /** Two groups, five channels; News One has two URLs (lines). */
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-id=\"n1\" group-title=\"News\",News One\nhttp://127.0.0.1:9/n1a.m3u8\n"
            + "#EXTINF:-1 tvg-id=\"n2\" group-title=\"News\",News Two\nhttp://127.0.0.1:9/n2.m3u8\n"
            + "#EXTINF:-1 tvg-id=\"s1\" group-title=\"Sport\",Sport One\nhttp://127.0.0.1:9/s1.m3u8\n"
            + "#EXTINF:-1 tvg-id=\"s2\" group-title=\"Sport\",Sport Two\nhttp://127.0.0.1:9/s2.m3u8\n"
            + "#EXTINF:-1 tvg-id=\"s3\" group-title=\"Sport\",Sport Three\nhttp://127.0.0.1:9/s3.m3u8\n"
            + "#EXTINF:-1 tvg-id=\"n1\" group-title=\"News\",News One\nhttp://127.0.0.1:9/n1b.m3u8\n";
    /**
     * A one-channel playlist, so a count of 1 shows that this list, not M3U, is the active one.
     */
    static final String OTHER = "#EXTM3U\n#EXTINF:-1 tvg-id=\"x\" group-title=\"Misc\",Other One\nhttp://127.0.0.1:9/x.ts\n";

    @Test
    public void m3uSourceIsAddedRefreshedSwitchedEditedAndDeleted() throws Exception {
        Map<String, Object> bodies = new HashMap<>();
        // Keys are request paths; the server answers each path with its mapped body.
        bodies.put("/list.m3u", M3U);
        bodies.put("/other.m3u", OTHER);
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            openSourceSettings(activity, root);
            addM3u(root, "Mine", server.url("/list.m3u"));
            // M3U has six entries but five channels: the two News One entries share a tvg-id and
            // name and become one channel with two lines, as the next check shows.
            assertTrue(JobHarness.waitFor(() -> channelCount(activity) == 5, 10000));
            assertEquals(2, ((MediaLabel) activity.playerEngine.currentState().channels.get(0)).lineList.size());
            tap(root, activity.getString(R.string.i6_refresh_sources));
            // Refresh gives its result as a toast, read from Robolectric's latest-toast record.
            assertEquals(activity.getString(R.string.mobile_sources_refreshed), ShadowToast.getTextOfLatestToast());

            // Adding a source makes it the active one, so the count drops to Other's single
            // channel.
            addM3u(root, "Other", server.url("/other.m3u"));
            assertTrue(JobHarness.waitFor(() -> channelCount(activity) == 1, 10000));
            tap(root, "Mine");
            assertTrue(JobHarness.waitFor(() -> channelCount(activity) == 5, 10000));
            leaveSettings(root);
            // After leaving settings, the channel list shows Sport Three somewhere inside a
            // numbered row, so a substring match is used.
            assertTrue(JobHarness.waitFor(() -> shownContaining(root, "Sport Three") != null, 3000));

            // Menu item 0 opens the edit form, already filled with Mine's values, which type
            // replaces.
            sourceSheetAction(activity, root, "Mine", 0);
            type(root, activity.getString(R.string.i6_source_name), "Renamed");
            type(root, activity.getString(R.string.i6_source_url), server.url("/other.m3u"));
            type(root, activity.getString(R.string.i6_source_epg_url), server.url("/guide.xml"));
            type(root, activity.getString(R.string.i6_source_logo), server.url("/logo.png"));
            tap(root, activity.getString(R.string.i6_save));
            // The edited source keeps index 0, and its fields hold the new values as soon as Save
            // is tapped.
            Playlist edited = (Playlist) activity.playerEngine.currentState().sources.get(0);
            assertEquals("Renamed", edited.name);
            assertEquals(server.url("/other.m3u"), edited.m3uUrl);
            assertEquals(server.url("/guide.xml"), edited.epgUrl);
            assertEquals(server.url("/logo.png"), edited.logoTemplate);
            // The URL now serves OTHER, so the reload leaves one channel.
            assertTrue(JobHarness.waitFor(() -> channelCount(activity) == 1, 10000));
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, "Renamed") != null, 3000));

            leaveSettings(root);
            sourceSheetAction(activity, root, "Renamed", 2);
            // Delete asks first; only the positive button removes the source.
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            JobHarness.idle(300);
            assertEquals(1, activity.playerEngine.currentState().sources.size());
            // The repository keeps only the source that was not deleted, matching the engine's
            // list.
            assertEquals("Other", ((Playlist) SourceRepository.getInstance(activity).sources.get(0)).name);
            assertEquals(1, SourceRepository.getInstance(activity).sources.size());
        }
    }

    @Test
    public void xtreamSourceLoadsItsChannels() throws Exception {
        Map<String, Object> bodies = new HashMap<>();
        // The keys carry the full query, so the server only answers requests with these exact
        // credentials and actions.
        bodies.put("/player_api.php?username=u&password=p&action=get_live_categories", "[{\"category_id\":\"1\",\"category_name\":\"Movies\"}]");
        bodies.put("/player_api.php?username=u&password=p&action=get_live_streams",
                "[{\"stream_id\":11,\"name\":\"Film One\",\"num\":1,\"category_id\":\"1\"},{\"stream_id\":12,\"name\":\"Film Two\",\"num\":2,\"category_id\":\"1\"}]");
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            openSourceSettings(activity, root);
            tap(root, activity.getString(R.string.i6_add_xtream_source));
            type(root, activity.getString(R.string.i6_xtream_server), server.url(""));
            type(root, activity.getString(R.string.i6_xtream_user), "u");
            type(root, activity.getString(R.string.i6_xtream_password), "p");
            tap(root, activity.getString(R.string.i6_save));
            // The two streams in category 1 become two channels, grouped under that category's
            // name.
            assertTrue(JobHarness.waitFor(() -> channelCount(activity) == 2, 10000));
            leaveSettings(root);
            assertTrue(JobHarness.waitFor(() -> shownContaining(root, "Film Two") != null && JobHarness.findText(root, "Movies") != null, 3000));
        }
    }

    @Test
    public void formWithoutUrlIsRefused() {
        MainActivity activity = JobHarness.start().get();
        View root = activity.getWindow().getDecorView();
        openSourceSettings(activity, root);
        tap(root, activity.getString(R.string.i6_add_m3u_source));
        type(root, activity.getString(R.string.i6_source_name), "No URL");
        tap(root, activity.getString(R.string.i6_save));
        // Without a URL the form shows a toast and saves nothing to either the engine or the
        // repository.
        assertEquals(activity.getString(R.string.i6_source_form_incomplete), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.playerEngine.currentState().sources.isEmpty());
        assertTrue(SourceRepository.getInstance(activity).sources.isEmpty());
    }

    static int channelCount(MainActivity activity) {
        return activity.playerEngine.currentState().channels.size();
    }

    /** The settings button, then the Sources section. */
    static void openSourceSettings(MainActivity activity, View root) {
        // The settings button is found by its content description, not by shown text; the pause
        // lets the pane appear.
        JobHarness.described(root, activity.getString(R.string.rail_settings)).performClick();
        JobHarness.idle(300);
        tap(root, activity.getString(R.string.settings_source_management));
    }

    static void addM3u(View root, String name, String url) {
        tap(root, root.getContext().getString(R.string.i6_add_m3u_source));
        type(root, root.getContext().getString(R.string.i6_source_name), name);
        type(root, root.getContext().getString(R.string.i6_source_url), url);
        tap(root, root.getContext().getString(R.string.i6_save));
    }

    /** The settings pane's back button until the player shows again. */
    static void leaveSettings(View root) {
        // Each click goes up one level; the loop stops once no view carries the back description,
        // which means the player is showing.
        for (View back; (back = JobHarness.described(root, root.getContext().getString(R.string.action_back))) != null; ) {
            back.performClick();
            JobHarness.idle(300);
        }
    }

    /** Opens the source sheet, long-presses a source and picks a menu item (0 edit, 1 refresh, 2 delete). */
    static void sourceSheetAction(MainActivity activity, View root, String source, int item) {
        // The source button carries the source's name as its description and is absent while the
        // controls are hidden.
        if (JobHarness.described(root, source) == null) {
            // The controls hide while a channel plays; a tap on the player shows them.
            activity.activeController.playerScreen.performClick();
            JobHarness.idle(300);
        }
        JobHarness.described(root, source).performClick();
        JobHarness.idle(300);
        // The long press must be accepted, or no popup menu is created for the next step.
        assertTrue(JobHarness.findText(root, source).performLongClick());
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item is chosen by calling the popup's click listener directly with the menu item at
        // the given index.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
        JobHarness.idle(300);
    }

    /** Focuses the form field with the hint and types text into it. */
    static void type(View root, String hint, String text) {
        EditText field = field(root, hint);
        // The hint is the failure message, so a missing field is named in the test report.
        assertNotNull(hint, field);
        field.requestFocus();
        field.setText(text);
    }

    static EditText field(View view, String hint) {
        // getHint returns a CharSequence that may be null; String.valueOf turns it into a string
        // before the exact comparison.
        return (EditText) JobHarness.find(view, v -> v instanceof EditText && hint.equals(String.valueOf(((EditText) v).getHint())));
    }

    static TextView shownContaining(View view, String text) {
        // The first TextView whose text contains the given part is returned, or null if none does.
        return (TextView) JobHarness.find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text));
    }
}
