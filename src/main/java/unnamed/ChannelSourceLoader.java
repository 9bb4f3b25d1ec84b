/*
 * Turns a source into StoredChannel records by one of three paths. A source whose contentType is
 * XTREAM queries player_api.php for categories and then live streams, and builds each stream's .ts
 * URL. A local file is read through the content resolver, and any other source is fetched over
 * HTTP; both pass the UTF-8 text to M3uParser. All HTTP requests go through one opener that sets
 * timeouts, the user agent and raw header lines and rejects non-2xx codes. Every path blocks on
 * I/O and reports failure, malformed JSON included, as IOException.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a source's channels: an M3U playlist over HTTP (with the source's user agent and custom
 * headers), an Xtream server through player_api.php, or an imported local file. Blocking: call it
 * off the main thread. scanCallback registers capability-scan jobs with the activity.
 */
public final class ChannelSourceLoader {
    /**
     * Used as both the connect and the read timeout in milliseconds, so a stalled server fails
     * after 15 s instead of blocking the loader thread.
     */
    static final int TIMEOUT_MS = 15000;

    public final Context context;
    public final ChannelCallback scanCallback;

    public ChannelSourceLoader(Context context, ChannelCallback scanCallback) {
        this.context = context;
        this.scanCallback = scanCallback;
    }

    public List<StoredChannel> load(Playlist playlist) throws IOException {
        // The Xtream path is picked by contentType before sourceKind is looked at, so an
        // Xtream-typed source never reaches the M3U parsing below.
        if (playlist.contentType == SourceType.XTREAM) {
            return loadXtream(playlist);
        }
        String text;
        if (playlist.sourceKind == SourceKind.LOCAL_FILE) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(playlist.m3uUrl))) {
                // A null stream from the content resolver is turned into an IOException, so
                // callers handle it like any other read failure.
                if (in == null) {
                    throw new IOException("Cannot open " + playlist.m3uUrl);
                }
                text = readText(in);
            }
        } else {
            try (InputStream in = open(playlist.m3uUrl, playlist.userAgent, playlist.customHeadersRaw)) {
                text = readText(in);
            }
        }
        return new M3uParser(playlist.id).parse(text);
    }

    /** The XMLTV URL of a source: its own EPG URL, else the playlist's embedded one, else Xtream's xmltv.php. */
    public static String epgUrlOf(Playlist playlist) {
        // Order of preference: a non-blank own EPG URL, then the embedded one only when
        // useEmbeddedEpg is on, then an Xtream xmltv.php URL. Each result is trimmed, and null
        // means the source has no guide URL.
        if (playlist.epgUrl != null && !playlist.epgUrl.trim().isEmpty()) {
            return playlist.epgUrl.trim();
        }
        if (playlist.useEmbeddedEpg && playlist.embeddedEpgUrl != null && !playlist.embeddedEpgUrl.trim().isEmpty()) {
            return playlist.embeddedEpgUrl.trim();
        }
        if (playlist.xtreamConfig != null) {
            // Builds the player_api.php URL with an empty action and swaps that path for
            // xmltv.php, keeping whatever query follows; a built URL without '/player_api.php?' is
            // returned unchanged.
            return PlaceholderDataSource.buildPlayerApiUrl(playlist.xtreamConfig, "").replace("/player_api.php?", "/xmltv.php?");
        }
        return null;
    }

    private List<StoredChannel> loadXtream(Playlist playlist) throws IOException {
        XtreamConfig xtream = playlist.xtreamConfig;
        if (xtream == null) {
            throw new IOException("Xtream source " + playlist.id + " has no server settings");
        }
        try {
            // Categories are fetched first so each stream's category_id can be mapped to its name;
            // an id missing from the map gives an empty group.
            Map<String, String> categories = new HashMap<>();
            JSONArray categoryArray = new JSONArray(fetch(PlaceholderDataSource.buildPlayerApiUrl(xtream, "get_live_categories"), playlist));
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject c = categoryArray.getJSONObject(i);
                categories.put(c.optString("category_id"), c.optString("category_name"));
            }
            String server = xtream.serverUrl.trim().replaceAll("/+$", "");
            JSONArray streams = new JSONArray(fetch(PlaceholderDataSource.buildPlayerApiUrl(xtream, "get_live_streams"), playlist));
            List<StoredChannel> channels = new ArrayList<>(streams.length());
            for (int i = 0; i < streams.length(); i++) {
                JSONObject s = streams.getJSONObject(i);
                // getString throws when stream_id is absent, and that aborts the whole load as an
                // IOException; the other fields use opt defaults.
                String streamId = s.getString("stream_id");
                String epgId = M3uParser.blankToNull(s.optString("epg_channel_id", ""));
                boolean archive = s.optInt("tv_archive", 0) == 1;
                // Line URL is server/live/user/password/streamId.ts with user and password
                // URI-encoded; for example user 'a b' and stream 7 give .../live/a%20b/.../7.ts.
                String line = server + "/live/" + Uri.encode(xtream.username) + "/" + Uri.encode(xtream.password) + "/" + streamId + ".ts";
                // num falls back to the 1-based position. tv_archive == 1 sets catch-up to "xc"
                // and keeps tv_archive_duration; otherwise catch-up is null and the duration 0.
                // Programmes start empty.
                channels.add(new StoredChannel(playlist.id, streamId, s.optString("name", streamId), s.optInt("num", i + 1),
                        categories.getOrDefault(s.optString("category_id"), ""), M3uParser.blankToNull(s.optString("stream_icon", "")),
                        epgId, null, Collections.singletonList(line), archive ? "xc" : null, null,
                        archive ? s.optInt("tv_archive_duration", 0) : 0, Collections.emptyList()));
            }
            return channels;
        } catch (JSONException e) {
            // Malformed JSON in either answer is rewrapped with the server URL as an IOException,
            // matching load's declared failure type.
            throw new IOException("Bad player_api.php answer from " + xtream.serverUrl, e);
        }
    }

    private static String fetch(String url, Playlist playlist) throws IOException {
        try (InputStream in = open(url, playlist.userAgent, playlist.customHeadersRaw)) {
            return readText(in);
        }
    }

    /** Opens a GET of url with the user agent and "Name: value" header lines, failing on a non-2xx answer. */
    public static InputStream open(String url, String userAgent, String headersRaw) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (userAgent != null && !userAgent.trim().isEmpty()) {
            connection.setRequestProperty("User-Agent", userAgent.trim());
        }
        if (headersRaw != null) {
            // Lines are split on LF or CRLF. A line is used only when its colon is past position
            // 0, so blank lines and ':x' are skipped, and name and value are trimmed. Because
            // these are set after the user agent, a User-Agent line here replaces it.
            for (String header : headersRaw.split("\r?\n")) {
                int colon = header.indexOf(':');
                if (colon > 0) {
                    connection.setRequestProperty(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
        }
        // getResponseCode sends the request. On a non-2xx code the connection is dropped and an
        // exception thrown, so callers never read an error body.
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " from " + url);
        }
        // The caller owns the returned stream and must close it; load and fetch do so with
        // try-with-resources.
        return connection.getInputStream();
    }

    static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads to end of stream into memory, then decodes the whole buffer as UTF-8, with invalid
        // bytes replaced by U+FFFD. The stream is not closed here.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
