package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.Playlist;
import xyz.nb9.xptv.mobile.R;

/** Web add job: the QR page's address serves a form; a posted source appears with its channels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class WebAddJobTest {
    @Test
    public void sourcePostedToTheQrPageAddressIsAdded() throws Exception {
        try (JobHarness.Server provider = new JobHarness.Server(Collections.singletonMap("/list.m3u", SourcesJobTest.M3U))) {
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            SourcesJobTest.openSourceSettings(activity, root);
            JobHarness.tap(root, activity.getString(R.string.i6_add_from_device));

            // The address appears only once the page's server is up, so the test polls for up to 3
            // seconds before reading it.
            assertTrue(JobHarness.waitFor(() -> SourcesJobTest.shownContaining(root, "http://127.0.0.1:") != null, 3000));
            String address = SourcesJobTest.shownContaining(root, "http://127.0.0.1:").getText().toString();
            assertTrue(hasQrCode(root));
            assertTrue(request(address, null).contains("<form"));
            // Fields are URL-encoded as the form content type requires; the list address contains
            // ':' and '/', which must be escaped.
            String form = "name=Web&m3uUrl=" + URLEncoder.encode(provider.url("/list.m3u"), "UTF-8");
            assertTrue(request(address, form).contains("was added"));
            // Five is the channel count of SourcesJobTest.M3U, served by the provider.
            assertTrue(JobHarness.waitFor(() -> SourcesJobTest.channelCount(activity) == 5, 10000));
            // The source added from the page comes first in the app's sources.
            assertEquals("Web", ((Playlist) activity.playerEngine.currentState().sources.get(0)).name);

            JobHarness.tap(root, activity.getString(R.string.i6_next_address));
            // "1/1" on screen means the page is being offered on one address in all.
            assertTrue(JobHarness.waitFor(() -> SourcesJobTest.shownContaining(root, "1/1") != null, 3000));
            address = SourcesJobTest.shownContaining(root, "http://127.0.0.1:").getText().toString();
            assertTrue(request(address, null).contains("<form"));
            JobHarness.tap(root, activity.getString(R.string.i6_close));
            // The lambda below needs an effectively final copy, since address was reassigned.
            String closed = address;
            assertTrue(JobHarness.waitFor(() -> SourcesJobTest.shownContaining(root, closed) == null, 3000));
            // After close the connection must fail: a refused connection or a 3-second timeout
            // both throw IOException.
            try {
                request(address, null);
                fail("the page is still served after close");
            } catch (IOException expected) {
                // closed
            }
        }
    }

    /**
     * Sends a GET when form is null. Otherwise setDoOutput(true) turns the request into a POST
     * with the form as its body. An error status makes getInputStream() throw IOException.
     */
    static String request(String address, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(3000);
        connection.setReadTimeout(3000);
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(JobHarness.readAll(connection.getInputStream()), StandardCharsets.UTF_8);
    }

    /**
     * Searches the view tree depth first for a shown ImageView with a drawable whose parent also
     * shows the page address, that is, the QR image next to its address.
     */
    static boolean hasQrCode(View view) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null && view.getParent() instanceof ViewGroup
                && SourcesJobTest.shownContaining((View) view.getParent(), "http://127.0.0.1:") != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasQrCode(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
