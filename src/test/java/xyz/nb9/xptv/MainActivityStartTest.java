/*
 * On a fresh start, MainActivity shows the empty-channel title and a diagnostics consent dialog.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityStartTest {
    @Test
    public void firstStartShowsNoChannelsAndAsksForDiagnosticsConsent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main looper's tasks that fall due within 2 s, so work the activity posted at
        // start, such as showing the dialog, has happened before the checks.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View screen = activity.getWindow().getDecorView();
        assertNotNull(JobHarness.findText(screen, activity.getString(R.string.status_no_channels_title)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertNotNull(JobHarness.findText(dialog.getWindow().getDecorView(), activity.getString(R.string.diagnostics_consent_title)));
    }
}
