/*
 * Sends diagnostic events as JSON POST requests on one background daemon thread. send drops an
 * event when an earlier one with the same dedupe key lies within a minute of it. Otherwise it
 * serializes the event, reads the collector address at that moment and queues the upload. post
 * performs the request, and its result completes the returned future.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Sends diagnostics events to the collector as JSON (POST). The collector address is the setting
 * diagnostics_collector_url; the stand-in collector in stubs/ listens on the default. Events
 * with the same dedupe key are sent at most once a minute.
 */
public final class ConsentClient {
    public static final String URL_KEY = "diagnostics_collector_url";
    public static final String DEFAULT_URL = "http://127.0.0.1:8766/events";
    /**
     * Measured against the events' own occurredAtMillis, not the wall clock.
     */
    static final long DEDUPE_WINDOW_MILLIS = 60000L;

    public final SharedPreferences preferences;
    /**
     * Guarded by synchronizing on the map itself, since send may be called from several threads.
     */
    final HashMap<String, Long> lastSentByKey = new HashMap<>();
    /**
     * A single thread runs uploads one at a time in the order they were queued. Being a daemon
     * thread, it does not keep the process alive.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "xptv-diagnostics");
        thread.setDaemon(true);
        return thread;
    });

    public ConsentClient(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String collectorUrl() {
        String url = preferences.getString(URL_KEY, null);
        // A missing or blank setting falls back to DEFAULT_URL, and a set value is used trimmed.
        return url == null || url.trim().isEmpty() ? DEFAULT_URL : url.trim();
    }

    /** Queues the event; the future tells whether the collector accepted it. */
    public Future<Boolean> send(DiagnosticEvent event) {
        // Events without a dedupe key are never throttled.
        if (event.dedupeKey != null) {
            synchronized (lastSentByKey) {
                Long last = lastSentByKey.get(event.dedupeKey);
                // Example: a key last sent at 1,000 ms drops an event at 30,000 ms (29,000 <
                // 60,000), but one at 61,000 ms goes through (exactly 60,000 is not less).
                if (last != null && event.occurredAtMillis - last < DEDUPE_WINDOW_MILLIS) {
                    return CompletableFuture.completedFuture(false);
                }
                // The time is recorded before the upload runs, so a failed upload still blocks
                // that key for the rest of the window.
                lastSentByKey.put(event.dedupeKey, event.occurredAtMillis);
            }
        }
        String body = event.toJson().toString();
        // The address is read when the event is queued, so a later settings change does not affect
        // uploads already queued.
        String url = collectorUrl();
        return executor.submit(() -> post(url, body));
    }

    static boolean post(String url, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is five seconds, so a stalled collector holds the single upload thread
            // for at most about that long per stage.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // For a status of 400 or above the body comes from the error stream, which may be
            // null.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                if (in != null) {
                    while (in.read() != -1) {
                        // drain the reply so the connection can be reused
                    }
                }
            }
            // Only a 2xx status counts as accepted; redirects and errors give false.
            return code >= 200 && code < 300;
        } catch (IOException e) {
            android.util.Log.w("XPTVDiagnostics", "Diagnostics upload failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
