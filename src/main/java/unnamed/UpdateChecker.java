package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;

/**
 * Asks the update server for the latest release of a flavor and track. The server address is the
 * setting app_update_server_url (the stand-in server in stubs/ listens on the default); it answers
 * GET latest.json?flavor=..&track=.. with the release JSON that PlaceholderDataSource.parseRelease
 * reads.
 */
public final class UpdateChecker {
    public static final String URL_KEY = "app_update_server_url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8765/";

    public final SharedPreferences preferences;

    public UpdateChecker(Context context) {
        this.preferences = new ConsentStore(context, 4).preferences;
    }

    public String serverUrl() {
        String url = preferences.getString(URL_KEY, null);
        url = url == null || url.trim().isEmpty() ? DEFAULT_URL : url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /** Suspends on the IO dispatcher; resumes with a newer release than versionCode, or null. */
    public Object checkLatest(int versionCode, AppFlavor flavor, ReleaseChannel track, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, cont) -> {
            try {
                return fetchLatest(versionCode, flavor, track);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (JSONException e) {
                throw new IllegalStateException("Bad release JSON: " + e.getMessage(), e);
            }
        }, continuation);
    }

    /** The blocking request: a release newer than versionCode for this flavor and track, or null. */
    public ReleaseInfo fetchLatest(int versionCode, AppFlavor flavor, ReleaseChannel track) throws IOException, JSONException {
        URL url = new URL(serverUrl() + "latest.json?flavor=" + URLEncoder.encode(flavor.value, "UTF-8")
                + "&track=" + URLEncoder.encode(track.label, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND || code == HttpURLConnection.HTTP_NO_CONTENT) {
                return null;
            }
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Update server answered HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            ReleaseInfo release = PlaceholderDataSource.parseRelease(url, body.toString(StandardCharsets.UTF_8.name()));
            if (release == null || release.versionCode <= versionCode
                    || !flavor.value.equals(release.flavor) || !track.label.equals(release.track)) {
                return null;
            }
            return release;
        } finally {
            connection.disconnect();
        }
    }
}
