/*
 * Drives the source settings' import action to the system document picker and answers it with a
 * playlist file written to the cache dir. The started intent is captured through Robolectric's
 * shadow and the result is delivered back, so the app must read the file URI itself and build a
 * source with its channels from it.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import unnamed.Playlist;
import xyz.nb9.xptv.mobile.R;

/** Import job: the file picked in the document picker becomes a source with its channels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ImportJobTest {
    @Test
    public void pickedPlaylistFileBecomesASource() throws Exception {
        MainActivity activity = JobHarness.start().get();
        View root = activity.getWindow().getDecorView();
        SourcesJobTest.openSourceSettings(activity, root);
        JobHarness.tap(root, activity.getString(R.string.i6_import_file));

        ShadowActivity shadow = Shadows.shadowOf(activity);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File file = new File(activity.getCacheDir(), "Holiday.m3u");
        Files.write(file.toPath(), SourcesJobTest.M3U.getBytes(StandardCharsets.UTF_8));
        // Answers the pending picker request with a file URI, as a picker returning a chosen
        // document does.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // Five is the channel count the test expects from SourcesJobTest.M3U.
        assertTrue(JobHarness.waitFor(() -> SourcesJobTest.channelCount(activity) == 5, 10000));
        Playlist source = (Playlist) activity.playerEngine.currentState().sources.get(0);
        // The source name is the file name without its .m3u extension.
        assertEquals("Holiday", source.name);
        assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, "Holiday") != null, 3000));
    }
}
