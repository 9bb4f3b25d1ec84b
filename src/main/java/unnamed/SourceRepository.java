/*
 * Holds the stored sources as an unmodifiable list mirrored in shared preferences, plus a map from
 * source id to the channels last loaded for it. save and delete copy the list and change the copy;
 * write then commits the JSON from toJson and swaps in that copy, and syncSources re-reads the
 * store. refreshSources runs the loader on the chosen sources and puts each result into channels,
 * and stats sums those lists. getInstance hands out one instance per application context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stored sources (playlists), kept as JSON in preferences and read with
 * AppHelpers.parsePlaylists, and the channels last loaded for each of them.
 */
public final class SourceRepository {
    static final String PREFS = "xptv_sources";
    static final String KEY_PLAYLISTS = "playlists_json";
    static final String KEY_AUTO_REFRESH = "auto_refresh_enabled";

    private static SourceRepository instance;

    public final Context appContext;
    public final SharedPreferences preferences;
    public final ChannelSourceLoader loader;
    /**
     * Volatile so that readers without the lock, such as refreshSources and stats, see the latest
     * list; the code here only ever replaces it and never changes it in place.
     */
    public volatile List<Playlist> sources;
    /** Channels by source id, from the last refresh. */
    public final Map<String, List<StoredChannel>> channels = Collections.synchronizedMap(new LinkedHashMap<>());

    SourceRepository(Context context) {
        this.appContext = context;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.loader = new ChannelSourceLoader(context, null);
        this.sources = read();
    }

    public static synchronized SourceRepository getInstance(Context context) {
        // One per application (a new application, as in each Robolectric test, reads its own store).
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SourceRepository(context.getApplicationContext());
        }
        return instance;
    }

    /** Re-reads the stored sources. */
    public synchronized void syncSources() {
        sources = read();
    }

    /** Adds a source, or replaces the stored one with the same id. */
    public synchronized void save(Playlist playlist) {
        // The current list is unmodifiable, so edits go to a copy; an existing id keeps its
        // position, and a new id goes last.
        List<Playlist> updated = new ArrayList<>(sources);
        int index = indexOf(updated, playlist.id);
        if (index >= 0) {
            updated.set(index, playlist);
        } else {
            updated.add(playlist);
        }
        write(updated);
    }

    public synchronized void delete(String id) {
        List<Playlist> updated = new ArrayList<>(sources);
        int index = indexOf(updated, id);
        if (index >= 0) {
            updated.remove(index);
            write(updated);
        }
        // Channels are dropped even when no stored source had this id.
        channels.remove(id);
    }

    /**
     * Loads the channels of every source (with force false, only those set to refresh
     * automatically). A source that fails keeps its previous channels.
     */
    public void refreshSources(boolean force) {
        // The loop reads the list once, so a save or delete during a refresh does not change which
        // sources this pass loads.
        for (Playlist playlist : sources) {
            if (!force && !playlist.autoRefreshConfig) {
                continue;
            }
            try {
                channels.put(playlist.id, loader.load(playlist));
            } catch (IOException | RuntimeException e) {
                android.util.Log.w("SourceRepository", "Refresh of " + playlist.id + " failed: " + e);
            }
        }
    }

    public SourceSettings settings() {
        // The switch reads as on until a value has been stored.
        return new SourceSettings(preferences.getBoolean(KEY_AUTO_REFRESH, true));
    }

    public void setEnabled(boolean enabled) {
        // apply writes in the background, unlike write below, which commits straight away.
        preferences.edit().putBoolean(KEY_AUTO_REFRESH, enabled).apply();
    }

    public SourceStats stats() {
        int count = 0;
        // Iterating a synchronizedMap's views needs the map's own lock, or a concurrent put could
        // break the loop.
        synchronized (channels) {
            for (List<StoredChannel> list : channels.values()) {
                count += list.size();
            }
        }
        // total counts every stored source, including sources with no channels loaded yet.
        return new SourceStats(sources.size(), count);
    }

    private List<Playlist> read() {
        String json = preferences.getString(KEY_PLAYLISTS, null);
        // A store with no playlists key yields an empty list.
        return json == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(AppHelpers.parsePlaylists(json)));
    }

    private void write(List<Playlist> playlists) {
        preferences.edit().putString(KEY_PLAYLISTS, toJson(playlists)).commit();
        // The in-memory list changes only after the commit call, so it follows what was just
        // written.
        sources = Collections.unmodifiableList(playlists);
    }

    private static int indexOf(List<Playlist> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /** The JSON AppHelpers.parsePlaylists reads. */
    public static String toJson(List<Playlist> playlists) {
        try {
            JSONArray array = new JSONArray();
            for (Playlist p : playlists) {
                // A missing EPG type is stored as XMLTV's name, and other missing optional text
                // fields are stored as empty strings.
                JSONObject o = new JSONObject()
                        .put("id", p.id)
                        .put("name", p.name)
                        .put("m3uUrl", p.m3uUrl)
                        .put("epgUrl", p.epgUrl == null ? "" : p.epgUrl)
                        .put("epgType", p.epgType == null ? EpgType.XMLTV.name() : p.epgType.name())
                        .put("embeddedEpgUrl", p.embeddedEpgUrl == null ? "" : p.embeddedEpgUrl)
                        .put("useEmbeddedEpg", p.useEmbeddedEpg)
                        .put("autoRefreshConfig", p.autoRefreshConfig)
                        .put("userAgent", p.userAgent == null ? "" : p.userAgent)
                        .put("logoTemplate", p.logoTemplate == null ? "" : p.logoTemplate)
                        .put("customHeadersRaw", p.customHeadersRaw == null ? "" : p.customHeadersRaw)
                        .put("playerBackendType", p.playerBackendType == null ? "" : p.playerBackendType.name())
                        .put("sourceKind", p.sourceKind == null ? "" : p.sourceKind.name());
                // The import time and the Xtream login are left out entirely when absent.
                if (p.importedAtEpochMs != null) {
                    o.put("importedAtEpochMs", p.importedAtEpochMs.longValue());
                }
                if (p.xtreamConfig != null) {
                    o.put("xtreamConfig", new JSONObject().put("serverUrl", p.xtreamConfig.serverUrl)
                            .put("username", p.xtreamConfig.username).put("password", p.xtreamConfig.password));
                }
                array.put(o);
            }
            return array.toString();
        } catch (JSONException e) {
            // JSONException is checked; it is rethrown unchecked so that save and delete need not
            // declare it.
            throw new IllegalStateException(e);
        }
    }
}
