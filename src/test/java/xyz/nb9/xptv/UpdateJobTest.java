/*
 * Tests the in-app update flow against a local JobHarness.Server that serves a release description
 * at /latest.json and the release file at /files/xptv.apk. start() stores the server address,
 * opens settings with diagnostics declined, waits for the check made on start and opens the
 * app-update section. install() waits for the offer, taps install and returns the installer
 * intent. One test has a matching newer release reach the installer. The other has an older
 * release ignored and a newer one with a wrong digest refused.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import xyz.nb9.xptv.mobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class UpdateJobTest {
    /**
     * Bytes served as the release file; their length and SHA-256 are written into the release
     * description, so the app's size and digest checks pass on the unaltered file.
     */
    static final byte[] FILE = "xptv release file".getBytes(StandardCharsets.UTF_8);
    /**
     * Preference key for the offered-update flag of the mobile flavour on the stable track, the
     * flavor and track that release() writes.
     */
    static final String PENDING = "update_notification_pending_mobile_stable";

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("xptv_settings", 0);
    }

    /**
     * Builds the /latest.json body; versionName is "9." plus the code, so 1000000 gives
     * "9.1000000", the version install() expects in its toast.
     */
    private static String release(int versionCode, String sha256) {
        return "{\"release\":{\"id\":\"r" + versionCode + "\",\"flavor\":\"mobile\",\"track\":\"stable\",\"versionName\":\"9." + versionCode
                + "\",\"versionCode\":" + versionCode + ",\"notes\":\"\",\"fileName\":\"xptv.apk\",\"sizeBytes\":" + FILE.length
                + ",\"sha256\":\"" + sha256 + "\",\"downloadUrl\":\"files/xptv.apk\"}}";
    }

    /**
     * Lower-case hex of FILE's SHA-256; masking with 0xff keeps negative bytes from
     * sign-extending, so each byte gives exactly two digits.
     */
    private static String sha256() throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(FILE)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** Starts the app against the update server and waits for the check on start; returns the settings screen's activity. */
    private static MainActivity start(JobHarness.Server server) {
        // commit() writes at once, so the server address is stored before the app is opened.
        prefs().edit().putString("app_update_server_url", server.url("/")).commit();
        MainActivity a = SettingsJobTest.openSettings(R.string.diagnostics_consent_deny);
        // The check on start is over once last_check_at_millis is non-zero; the assertion fails if
        // that takes more than 5 seconds.
        assertTrue(JobHarness.waitFor(() -> prefs().getLong("last_check_at_millis", 0L) > 0L, 5000));
        JobHarness.tap(a.getWindow().getDecorView(), a.getString(R.string.settings_app_update_section));
        return a;
    }

    /** Taps the offered update and returns the intent handed to the installer, if any. */
    private static Intent install(MainActivity a) {
        assertTrue(JobHarness.waitFor(() -> prefs().getBoolean(PENDING, false), 5000));
        assertTrue(a.playerEngine.currentState().appUpdateNotificationPending);
        assertEquals("Update 9.1000000 is available.", ShadowToast.getTextOfLatestToast());
        JobHarness.tap(a.getWindow().getDecorView(), a.getString(R.string.h6_install_update));
        // The result is not asserted: the wait ends on either a started activity or a download
        // toast. On a refused file no activity starts and the next line returns null.
        JobHarness.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast().startsWith("Update download"), 5000);
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void newerReleaseFoundOnStartIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        Map<String, Object> files = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(files)) {
            files.put("/latest.json", release(1000000, sha256()));
            files.put("/files/xptv.apk", FILE);
            Intent intent = install(start(server));
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("application/vnd.android.package-archive", intent.getType());
            // The default is true, so this passes only if the flag is stored as false, cleared
            // once the file was handed over.
            assertFalse(prefs().getBoolean(PENDING, true));
        }
    }

    @Test
    public void offerNoNewerIsIgnoredAndAFileThatDoesNotMatchIsRefused() throws Exception {
        Map<String, Object> files = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(files)) {
            // The app is versionCode 409 (its manifest): an older release is no update.
            files.put("/latest.json", release(408, sha256()));
            files.put("/files/xptv.apk", FILE);
            MainActivity a = start(server);
            assertFalse(prefs().getBoolean(PENDING, false));
            // A newer version is offered again, but with the digest altered, so the served file
            // should not match it.
            files.put("/latest.json", release(1000000, sha256().replace('a', 'b')));
            // Checking by hand fetches the changed /latest.json.
            JobHarness.tap(a.getWindow().getDecorView(), a.getString(R.string.i6_check_update));
            assertNull(install(a));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Update download failed"));
        }
    }
}
