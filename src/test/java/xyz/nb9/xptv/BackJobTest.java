/*
 * Walks the back key through the mobile UI on a phone-sized screen. It opens the media info view,
 * then settings on the source management page, and checks that each back closes one layer. At the
 * top level, the first back only shows the exit prompt toast, and a later back finishes the
 * activity.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BackJobTest {
    @Test
    public void backClosesOneLayerThenTwoBacksExit() {
        MainActivity activity = JobHarness.start().get();
        View screen = activity.getWindow().getDecorView();
        String channels = activity.getString(R.string.mobile_tab_channels);
        String sources = activity.getString(R.string.settings_source_management);
        String playback = activity.getString(R.string.settings_playback_section);
        View mediaInfo = activity.activeController.playerScreen.mediaInfoView;
        activity.activeController.playerScreen.topControls.mediaInfoButton.performClick();
        JobHarness.idle(300);
        assertTrue(mediaInfo.isShown());
        JobHarness.back(activity);
        assertFalse(mediaInfo.isShown());
        // No toast means this back closed the view and did not reach the exit prompt.
        assertNull(ShadowToast.getLatestToast());

        JobHarness.tap(screen, activity.getString(R.string.rail_settings));
        JobHarness.click(JobHarness.findText(screen, sources));
        // The playback section label is hidden while the source management page is open.
        assertNull(JobHarness.findText(screen, playback));

        JobHarness.back(activity);
        assertNotNull(JobHarness.findText(screen, playback));
        // One back returns to the settings section list, which still covers the channels tab.
        assertNull(JobHarness.findText(screen, channels));
        JobHarness.back(activity);
        assertNotNull(JobHarness.findText(screen, channels));
        assertNull(ShadowToast.getLatestToast());

        // With no layer left, back only prompts, and the activity keeps running.
        JobHarness.back(activity);
        assertEquals(activity.getString(R.string.exit_double_back_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        JobHarness.idle(1000);
        // A second back after 1000 of idle time still finishes the activity.
        JobHarness.back(activity);
        assertTrue(activity.isFinishing());
    }
}
