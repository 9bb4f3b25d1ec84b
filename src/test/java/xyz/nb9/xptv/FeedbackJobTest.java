/*
 * Points the app's diagnostics collector at a local server and checks when feedback reports are
 * posted there. The first launch's consent dialog is denied, and a restart must not ask again. A
 * failing channel then offers "Report a problem", which asks for consent and posts only once it is
 * given. With consent, a manual report on a working channel carries the chosen reason, and a
 * failure on the broken channel posts by itself, with a second post from the button. Checks read
 * the server's posts in order, so each step relies on the earlier post count.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ChannelPlayerAdapter;
import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FeedbackJobTest {
    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only one that is showing counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Restarts the app (the stored consent choice must hold: no dialog). */
    private static ActivityController<MainActivity> restart(ActivityController<MainActivity> app) {
        // The old activity is torn down before the new start, so a dialog seen afterwards belongs
        // to the new one.
        app.pause().stop().destroy();
        ActivityController<MainActivity> next = JobHarness.start();
        assertNull(showing());
        return next;
    }

    @Test
    public void consentChoiceSurvivesRestartAndFeedbackIsSentOnlyWithConsent() throws Exception {
        Map<String, Object> files = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(files)) {
            files.put("/events", "{}");
            files.put("/a.mp3", JobHarness.mp3());
            // Broken points at /gone.mp3, which has no body, so the server answers 404 and that
            // channel's playback fails.
            files.put("/list.m3u", "#EXTM3U\n#EXTINF:-1,Broken\n" + server.url("/gone.mp3") + "\n#EXTINF:-1 group-title=\"News\",Alpha\n" + server.url("/a.mp3") + "\n");
            // Written before the first start, so the app reads the local /events collector from
            // launch.
            RuntimeEnvironment.getApplication().getSharedPreferences("xptv_settings", 0).edit()
                    .putString("diagnostics_collector_url", server.url("/events")).commit();
            ActivityController<MainActivity> app = JobHarness.start();
            JobHarness.tap(showing().getWindow().getDecorView(), app.get().getString(R.string.diagnostics_consent_deny));
            app = restart(app);
            MainActivity a = app.get();
            new ChannelPlayerAdapter(a.playerEngine).addSource("Mine", server.url("/list.m3u"), "", "", "", "");
            View root = a.getWindow().getDecorView();

            // Broken fails; denied, its report waits until the error's "Report a problem" gets consent.
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, a.getString(R.string.native_playback_feedback)) != null, 30000));
            JobHarness.tap(root, a.getString(R.string.native_playback_feedback));
            Dialog consent = showing();
            assertNotNull(JobHarness.findText(consent.getWindow().getDecorView(), a.getString(R.string.diagnostics_consent_title)));
            // Waits a full second for a post that must not come.
            JobHarness.waitFor(() -> !server.posts.isEmpty(), 1000);
            assertTrue(server.posts.isEmpty());
            JobHarness.tap(consent.getWindow().getDecorView(), a.getString(R.string.diagnostics_consent_allow));
            assertTrue(JobHarness.waitFor(() -> !server.posts.isEmpty(), 5000));
            // The first post is Broken's waiting report, sent right after consent, and carries the
            // app version and event info.
            assertTrue(server.posts.get(0), server.posts.get(0).contains("\"appVersion\":\"0.4.9\"") && server.posts.get(0).contains("\"eventInfo\":\"PlaybackEventInfo("));

            // Allowed: the manual feedback on Alpha is sent with its reason.
            JobHarness.tap(root, "2  Alpha");
            View button = a.activeController.playerScreen.topControls.feedbackButton;
            JobHarness.waitFor(() -> button.getVisibility() == View.VISIBLE, 10000);
            // A tap on the screen shows the player controls.
            a.activeController.playerScreen.performClick();
            assertTrue(JobHarness.waitFor(button::isShown, 1000));
            button.performClick();
            JobHarness.idle(300);
            AlertDialog reasons = (AlertDialog) showing();
            ListView list = reasons.getListView();
            assertEquals(5, list.getAdapter().getCount());
            // Picks the third of the five reasons; the next post must name no_video.
            list.performItemClick(list.getChildAt(2), 2, 2);
            reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertTrue(JobHarness.waitFor(() -> server.posts.size() > 1, 5000));
            assertTrue(server.posts.get(1), server.posts.get(1).contains("no_video"));

            // Allowed: Broken fails again and its report goes on its own; a tap on "Report a problem" sends it again.
            JobHarness.click(JobHarness.findText(a.activeController.playerScreen.windowedBrowser.channelList, "1  Broken"));
            // The failure report now goes out with no tap, since consent is stored.
            assertTrue(JobHarness.waitFor(() -> server.posts.size() > 2, 30000));
            JobHarness.tap(root, a.getString(R.string.native_playback_feedback));
            // Within 2 s, before the next retry of the line fails (about 20 s later).
            assertTrue(JobHarness.waitFor(() -> server.posts.size() > 3, 2000));
            // Restarting at the end checks that the allowed choice also holds without a new
            // dialog.
            restart(app);
        }
    }
}
