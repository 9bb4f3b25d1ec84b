/*
 * Tests two static helpers of PlaceholderDataSource. One builds an Xtream player_api URL from
 * credentials and an action; the other parses release JSON into ReleaseInfo, filling defaults and
 * resolving the download URL.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceholderDataSourceTest {

    @Test
    public void buildsXtreamPlayerApiUrl() {
        // The server address carries spaces and a trailing slash, and the expected URL shows them
        // trimmed with no doubled slash. The password is form-encoded, & as %26 and space as +.
        XtreamCredentials creds = new XtreamCredentials(" http://127.0.0.1:8080/ ", "me", "p&ss word");
        assertEquals("http://127.0.0.1:8080/player_api.php?username=me&password=p%26ss+word&action=get_live_streams",
                PlaceholderDataSource.buildPlayerApiUrl(creds, "get_live_streams"));
        // A blank action leaves out the action parameter.
        assertEquals("http://127.0.0.1:8080/player_api.php?username=me&password=p%26ss+word",
                PlaceholderDataSource.buildPlayerApiUrl(creds, " "));
    }

    @Test
    public void parsesReleaseJson() throws Exception {
        URL base = new URL("http://127.0.0.1:9000/updates/latest.json");
        ReleaseInfo info = PlaceholderDataSource.parseRelease(base, "{\"release\":{\"id\":\"r7\",\"flavor\":\"mobile\","
                + "\"versionName\":\"1.7\",\"versionCode\":17,\"fileName\":\"xptv.apk\",\"sha256\":\"ab\",\"downloadUrl\":\"files/xptv.apk\"}}");
        assertEquals("r7", info.id);
        // track and sizeBytes are absent from the JSON, which gives stable and 0.
        assertEquals("stable", info.track);
        assertEquals(17, info.versionCode);
        assertEquals(0L, info.sizeBytes);
        // The relative downloadUrl resolves against the JSON's own URL, replacing latest.json.
        assertEquals("http://127.0.0.1:9000/updates/files/xptv.apk", info.downloadUrl);
        // Without a release object, the result is null.
        assertNull(PlaceholderDataSource.parseRelease(base, "{}"));
    }
}
