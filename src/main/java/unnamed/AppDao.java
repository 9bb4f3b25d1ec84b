/*
 * Keeps the app's SQLite database: the helper creates the 11 tables of SCHEMA the first time the
 * file is opened, and any other version change makes the open fail. Reads turn cursor rows into
 * row objects column by column in SELECT order; the config row and the audio-track rows are read
 * through ValueMapper on a Database wrapper. saveConfig writes the config row on each call and
 * rewrites every other table only when its part of the LoadedConfig differs from the one last
 * saved, all in one transaction. saveProgrammes replaces one source's programmes separately.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app database (SQLite): the config row (playback_state), the default EPG sources, favourite
 * and hidden channels, each source's stored channels and load state, the EPG programmes, and the
 * per-channel choices (line, scale mode, audio track, subtitle). SettingsLoader reads it and
 * PlayerEngine.saveConfig writes it through saveConfig.
 */
public final class AppDao {
    static final String DB_NAME = "xptv.db";
    /**
     * The helper compares this with the file's stored version; raising it makes opening the
     * database call onUpgrade, which throws.
     */
    static final int DB_VERSION = 1;
    /**
     * onCreate runs these in order; list tables keep an INTEGER position so that reads with ORDER
     * BY position return entries in the order they were written.
     */
    static final String[] SCHEMA = {
        "CREATE TABLE playback_state (id INTEGER NOT NULL PRIMARY KEY, selectedSourceId TEXT,"
            + " railAutoCollapseEnabled INTEGER NOT NULL, compactMenuModeEnabled INTEGER NOT NULL,"
            + " hideGroupMenuEnabled INTEGER NOT NULL, showChannelPreviewWindow INTEGER NOT NULL,"
            + " showChannelLogosInList INTEGER NOT NULL, clockPosition TEXT NOT NULL, clockTimeFormat TEXT NOT NULL,"
            + " channelInfoStyle TEXT NOT NULL, lastPlayedSourceId TEXT, lastPlayedStreamUrl TEXT,"
            + " lastPlayedChannelId TEXT, lastPlayedName TEXT, defaultEpgEnabled INTEGER NOT NULL,"
            + " defaultEpgUrl TEXT NOT NULL, defaultEpgAutoRefreshIntervalMs INTEGER NOT NULL,"
            + " adjacentChannelPreloadEnabled INTEGER NOT NULL, channelPreloadMode TEXT NOT NULL,"
            + " preloadUhdChannels INTEGER NOT NULL, playbackDecoderMode TEXT NOT NULL,"
            + " hdrPlaybackEnabled INTEGER NOT NULL, rtspTransportMode TEXT NOT NULL, playbackKeymapJson TEXT)",
        "CREATE TABLE default_epg_sources (position INTEGER NOT NULL PRIMARY KEY, name TEXT NOT NULL,"
            + " tvgId TEXT NOT NULL, url TEXT NOT NULL, type TEXT, isEnabled INTEGER NOT NULL, user TEXT NOT NULL,"
            + " pass TEXT NOT NULL, updateIntervalMs INTEGER NOT NULL)",
        "CREATE TABLE favourite_channels (position INTEGER NOT NULL PRIMARY KEY, id TEXT NOT NULL,"
            + " name TEXT NOT NULL, url TEXT NOT NULL, type TEXT NOT NULL)",
        "CREATE TABLE hidden_channels (position INTEGER NOT NULL PRIMARY KEY, id TEXT NOT NULL,"
            + " name TEXT NOT NULL, url TEXT NOT NULL, type TEXT NOT NULL)",
        "CREATE TABLE playlist_channels (ownerSourceId TEXT NOT NULL, id TEXT NOT NULL, position INTEGER NOT NULL,"
            + " name TEXT NOT NULL, number INTEGER NOT NULL, groupTitle TEXT, logo TEXT, tvgId TEXT, tvgName TEXT,"
            + " linesJson TEXT NOT NULL, catchup TEXT, catchupSource TEXT, catchupDays INTEGER NOT NULL,"
            + " mediaInfoJson TEXT, PRIMARY KEY (ownerSourceId, id))",
        "CREATE TABLE programme_entries (ownerSourceId TEXT NOT NULL, channelId TEXT NOT NULL,"
            + " position INTEGER NOT NULL, title TEXT NOT NULL, startAtEpochMs INTEGER NOT NULL,"
            + " stopAtEpochMs INTEGER NOT NULL, PRIMARY KEY (ownerSourceId, channelId, position))",
        "CREATE TABLE source_states (id TEXT NOT NULL PRIMARY KEY, revision INTEGER NOT NULL, loadedAt INTEGER,"
            + " name TEXT, channelCount INTEGER NOT NULL, groupCount INTEGER NOT NULL, url TEXT, epgUrl TEXT,"
            + " scanStatus TEXT, previewStatus TEXT, errorType TEXT, groupsJson TEXT,"
            + " programmeChannelCount INTEGER NOT NULL, programmeCount INTEGER NOT NULL,"
            + " scannedChannels INTEGER NOT NULL, scanTotal INTEGER NOT NULL, epgLoadedAt INTEGER, loadedEpgUrl TEXT,"
            + " stage TEXT, status TEXT, message TEXT, previewCount INTEGER NOT NULL, previewTotal INTEGER NOT NULL,"
            + " failedCount INTEGER NOT NULL, retryCount INTEGER NOT NULL, scanStartedAt INTEGER)",
        "CREATE TABLE selected_lines (sourceId TEXT NOT NULL, channelId TEXT NOT NULL, title TEXT NOT NULL,"
            + " number INTEGER NOT NULL, logo TEXT NOT NULL, PRIMARY KEY (sourceId, channelId))",
        "CREATE TABLE channel_scale_modes (sourceId TEXT NOT NULL, channelId TEXT NOT NULL,"
            + " scaleMode TEXT NOT NULL, PRIMARY KEY (sourceId, channelId))",
        "CREATE TABLE selected_line_audio_tracks (sourceId TEXT NOT NULL, streamUrl TEXT NOT NULL, language TEXT,"
            + " label TEXT, roleFlags INTEGER NOT NULL, channelCount INTEGER, sampleMimeType TEXT,"
            + " PRIMARY KEY (sourceId, streamUrl))",
        "CREATE TABLE selected_line_subtitles (sourceId TEXT NOT NULL, streamUrl TEXT NOT NULL, mode TEXT,"
            + " value TEXT, label TEXT, detail TEXT, sortOrder INTEGER NOT NULL, note TEXT,"
            + " PRIMARY KEY (sourceId, streamUrl))",
    };

    /**
     * Built on the application context, so the helper does not keep the Context passed to the
     * constructor.
     */
    public final SQLiteOpenHelper helper;
    /** The config last written, so that saveConfig rewrites only the parts that changed. */
    private LoadedConfig saved;

    public AppDao(Context context) {
        this.helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Runs only when the database file is first created; the schema then matches
                // DB_VERSION 1.
                for (String sql : SCHEMA) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // No migration exists, so any version change stops the database from opening.
                throw new IllegalStateException("No upgrade from database version " + oldVersion + " to " + newVersion);
            }
        };
    }

    /** The connection form the Room-style readers (ValueMapper, ProgrammeQueryTask) take. */
    public Database database() {
        // Each call wraps the helper's current writable connection in a new Database object.
        return new Database(helper.getWritableDatabase());
    }

    // ---- reads (SettingsLoader) ----

    public AppConfig getConfig() {
        // The query and column mapping belong to ValueMapper mode 28; the cast expects that mode
        // to return an AppConfig.
        return (AppConfig) new ValueMapper(28).invoke(database());
    }

    public List<EpgSourceRow> getEpgSources() {
        List<EpgSourceRow> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor c = db().rawQuery("SELECT name, tvgId, url, type, isEnabled, user, pass, updateIntervalMs"
                + " FROM default_epg_sources ORDER BY position", null)) {
            while (c.moveToNext()) {
                // type is the one nullable column here; isEnabled is stored as 0 or 1 and any
                // non-zero value reads as true.
                rows.add(new EpgSourceRow(c.getString(0), c.getString(1), c.getString(2), c.isNull(3) ? null : c.getString(3),
                        c.getInt(4) != 0, c.getString(5), c.getString(6), c.getLong(7)));
            }
        }
        return rows;
    }

    /** Every stored channel of every source, in each source's playlist order. */
    public List<PlaylistChannelRow> getEpgProgrammes() {
        List<PlaylistChannelRow> rows = new ArrayList<>();
        // Ordering by source first keeps each source's channels together, and position keeps them
        // in playlist order within the source.
        try (Cursor c = db().rawQuery("SELECT ownerSourceId, id, name, number, groupTitle, logo, tvgId, tvgName,"
                + " linesJson, catchup, catchupSource, catchupDays FROM playlist_channels ORDER BY ownerSourceId, position",
                null)) {
            while (c.moveToNext()) {
                // linesJson is parsed back into a list by strings; the stored mediaInfoJson is not
                // read, so each channel gets an empty list in that place.
                StoredChannel channel = new StoredChannel(c.getString(0), c.getString(1), c.getString(2), c.getInt(3),
                        text(c, 4), text(c, 5), text(c, 6), text(c, 7), strings(c.getString(8)), text(c, 9), text(c, 10),
                        c.getInt(11), Collections.emptyList());
                rows.add(new PlaylistChannelRow(channel.ownerSourceId, channel));
            }
        }
        return rows;
    }

    /** The stored load state of each source. */
    public List<SourceStateRow> getChannels() {
        List<SourceStateRow> rows = new ArrayList<>();
        // Without ORDER BY the rows come back in no fixed order.
        try (Cursor c = db().rawQuery("SELECT id, revision, loadedAt, name, channelCount, groupCount, url, epgUrl,"
                + " scanStatus, previewStatus, errorType, groupsJson, programmeChannelCount, programmeCount,"
                + " scannedChannels, scanTotal, epgLoadedAt, loadedEpgUrl, stage, status, message, previewCount,"
                + " previewTotal, failedCount, retryCount, scanStartedAt FROM source_states", null)) {
            while (c.moveToNext()) {
                // Enum columns are read with valueOf, so a stored name no longer in the enum
                // throws IllegalArgumentException, while SQL NULL stays null; longOrNull keeps
                // missing timestamps null instead of 0.
                ChannelState state = new ChannelState(c.getString(0), c.getInt(1), longOrNull(c, 2), text(c, 3),
                        c.getInt(4), c.getInt(5), text(c, 6), text(c, 7),
                        c.isNull(8) ? null : ScanStatus.valueOf(c.getString(8)),
                        c.isNull(9) ? null : PreviewStatus.valueOf(c.getString(9)), text(c, 10),
                        c.isNull(11) ? null : strings(c.getString(11)), c.getInt(12), c.getInt(13), c.getInt(14),
                        c.getInt(15), longOrNull(c, 16), text(c, 17), c.isNull(18) ? null : LoadStage.valueOf(c.getString(18)),
                        c.isNull(19) ? null : EpgStatus.valueOf(c.getString(19)), text(c, 20), c.getInt(21), c.getInt(22),
                        c.getInt(23), c.getInt(24), longOrNull(c, 25));
                rows.add(new SourceStateRow(state.sourceId, state));
            }
        }
        return rows;
    }

    /** The EPG programmes stored for one source, by channel and position. */
    public List<ProgrammeEntry> getChannelProgrammes(String sourceId) {
        List<ProgrammeEntry> rows = new ArrayList<>();
        // The source id is bound as a parameter; rows are ordered by channel and then by each
        // programme's position.
        try (Cursor c = db().rawQuery("SELECT channelId, position, title, startAtEpochMs, stopAtEpochMs"
                + " FROM programme_entries WHERE ownerSourceId = ? ORDER BY channelId, position", new String[]{sourceId})) {
            while (c.moveToNext()) {
                // The owner id comes from the argument, since every row read here belongs to that
                // source.
                rows.add(new ProgrammeEntry(sourceId, c.getString(0), c.getInt(1), c.getString(2), c.getLong(3), c.getLong(4)));
            }
        }
        return rows;
    }

    public List<UrlEntry> getStreams() {
        // Favourite channels come from favourite_channels and hidden ones from hidden_channels,
        // each in its stored position order.
        return urlEntries("favourite_channels");
    }

    public List<UrlEntry> getRemotes() {
        return urlEntries("hidden_channels");
    }

    public List<LineSelectionRow> getEpgGridEntries() {
        List<LineSelectionRow> rows = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT sourceId, channelId, title, number, logo FROM selected_lines", null)) {
            while (c.moveToNext()) {
                // The logo column holds the ProgramInfo key that saveConfig writes there.
                rows.add(new LineSelectionRow(c.getString(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4)));
            }
        }
        return rows;
    }

    public List<ScaleModeRow> getChannelScaleModes() {
        List<ScaleModeRow> rows = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT sourceId, channelId, scaleMode FROM channel_scale_modes", null)) {
            while (c.moveToNext()) {
                // The scale mode comes back as the stored enum name text.
                rows.add(new ScaleModeRow(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return rows;
    }

    /** The selected audio track of each line (ValueMapper's selected_line_audio_tracks read). */
    public List<RawChannel> getWatchedChannels() {
        // The query belongs to ValueMapper mode 29; the unchecked cast expects a list of
        // RawChannel.
        return (List<RawChannel>) new ValueMapper(29).invoke(database());
    }

    public List<SubtitleRow> getChannelSettings() {
        List<SubtitleRow> rows = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT sourceId, streamUrl, mode, value, label, detail, sortOrder, note"
                + " FROM selected_line_subtitles", null)) {
            while (c.moveToNext()) {
                // mode is stored as an enum name or NULL and is returned as that text.
                rows.add(new SubtitleRow(c.getString(0), c.getString(1), text(c, 2), text(c, 3), text(c, 4), text(c, 5),
                        c.getInt(6), text(c, 7)));
            }
        }
        return rows;
    }

    // ---- writes ----

    /** Writes the config; tables whose part of the config is unchanged since the last write are left alone. */
    public synchronized void saveConfig(LoadedConfig cfg) {
        // With no earlier save since this object was made, last is null and every table is
        // rewritten; after that each part is rewritten only when equals says it changed.
        LoadedConfig last = saved;
        SQLiteDatabase db = db();
        // All writes happen in one transaction: if any insert or delete throws, endTransaction
        // runs without success and every change is rolled back.
        db.beginTransaction();
        try {
            // The config row is replaced on every save, whatever changed.
            writeConfigRow(db, cfg);
            if (last == null || !last.selectedEpgSources.equals(cfg.selectedEpgSources)) {
                // The table is cleared and refilled in list order, so sources [a, b] get positions
                // 0 and 1.
                db.delete("default_epg_sources", null, null);
                int position = 0;
                for (EpgSource s : cfg.selectedEpgSources) {
                    ContentValues v = new ContentValues();
                    v.put("position", position++);
                    v.put("name", s.name);
                    v.put("tvgId", s.tvgId);
                    v.put("url", s.url);
                    // The type is stored as its enum name.
                    v.put("type", s.type.name());
                    v.put("isEnabled", s.enabled);
                    v.put("user", s.username);
                    v.put("pass", s.password);
                    v.put("updateIntervalMs", s.updateIntervalMs);
                    db.insertOrThrow("default_epg_sources", null, v);
                }
            }
            if (last == null || !last.urls.equals(cfg.urls)) {
                writeUrlEntries(db, "favourite_channels", cfg.urls);
            }
            if (last == null || !last.remotes.equals(cfg.remotes)) {
                writeUrlEntries(db, "hidden_channels", cfg.remotes);
            }
            // Only writeChannels keeps existing rows instead of clearing the table, so that
            // per-channel columns it does not write survive.
            if (last == null || !last.channelsBySource.equals(cfg.channelsBySource)) {
                writeChannels(db, cfg.channelsBySource);
            }
            if (last == null || !last.initialProgrammes.equals(cfg.initialProgrammes)) {
                // Only sources present in the map get their programmes replaced; programmes of
                // sources missing from the map stay as stored.
                for (Map.Entry<String, List<ProgrammeEntry>> e : cfg.initialProgrammes.entrySet()) {
                    writeProgrammes(db, e.getKey(), e.getValue());
                }
            }
            if (last == null || !last.channelStates.equals(cfg.channelStates)) {
                // State rows are keyed by source id, so they are all deleted and one row is
                // inserted per map value.
                db.delete("source_states", null, null);
                for (ChannelState s : cfg.channelStates.values()) {
                    db.insertOrThrow("source_states", null, stateValues(s));
                }
            }
            if (last == null || !last.programInfos.equals(cfg.programInfos)) {
                db.delete("selected_lines", null, null);
                // CONFLICT_REPLACE makes a later entry with the same (sourceId, channelId)
                // overwrite an earlier one instead of failing.
                for (ProgramInfo p : cfg.programInfos) {
                    ContentValues v = new ContentValues();
                    v.put("sourceId", p.sourceId);
                    v.put("channelId", p.channelId);
                    v.put("title", p.title);
                    v.put("number", p.number);
                    // The ProgramInfo key goes into the logo column, and getEpgGridEntries reads
                    // it back from there.
                    v.put("logo", p.key);
                    db.insertWithOnConflict("selected_lines", null, v, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            if (last == null || !last.persistedScaleModes.equals(cfg.persistedScaleModes)) {
                db.delete("channel_scale_modes", null, null);
                for (PersistedScaleSelection s : cfg.persistedScaleModes) {
                    ContentValues v = new ContentValues();
                    v.put("sourceId", s.sourceId);
                    v.put("channelId", s.channelId);
                    v.put("scaleMode", s.scaleMode.name());
                    db.insertWithOnConflict("channel_scale_modes", null, v, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            if (last == null || !last.mediaKeys.equals(cfg.mediaKeys)) {
                db.delete("selected_line_audio_tracks", null, null);
                // Each model's contentKey is stored in the streamUrl column; a repeated (sourceId,
                // contentKey) keeps the last entry.
                for (ChannelModel m : cfg.mediaKeys) {
                    ContentValues v = new ContentValues();
                    v.put("sourceId", m.sourceId);
                    v.put("streamUrl", m.contentKey);
                    v.put("language", m.language);
                    v.put("label", m.label);
                    v.put("roleFlags", m.roleFlags);
                    v.put("channelCount", m.channelCount);
                    v.put("sampleMimeType", m.sampleMimeType);
                    db.insertWithOnConflict("selected_line_audio_tracks", null, v, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            if (last == null || !last.sourceKeys.equals(cfg.sourceKeys)) {
                db.delete("selected_line_subtitles", null, null);
                for (SourceKey k : cfg.sourceKeys) {
                    db.insertWithOnConflict("selected_line_subtitles", null, subtitleValues(k), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            // Marks the transaction for commit; endTransaction in finally then commits or rolls
            // back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // saved changes only after a commit, so after a failed save the next call still compares
        // against the last config that was written.
        saved = cfg;
    }

    /** Replaces the EPG programmes of a source. */
    public void saveProgrammes(String sourceId, List<ProgrammeEntry> programmes) {
        // Runs in its own transaction and leaves saved unchanged, so a later saveConfig rewrites
        // these rows only if its initialProgrammes part changed since the previous saveConfig.
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            writeProgrammes(db, sourceId, programmes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The LoadedConfig fields map onto the playback_state columns by position, under different
     * column names; each enum field must be non-null, since its name() is taken.
     */
    private void writeConfigRow(SQLiteDatabase db, LoadedConfig cfg) {
        ContentValues v = new ContentValues();
        v.put("id", 0);
        v.put("selectedSourceId", cfg.epgSourceName);
        v.put("railAutoCollapseEnabled", cfg.streamLogos);
        v.put("compactMenuModeEnabled", cfg.streamNumbers);
        v.put("hideGroupMenuEnabled", cfg.timeshiftFeatures);
        v.put("showChannelPreviewWindow", cfg.channelLoop);
        v.put("showChannelLogosInList", cfg.autoUpdate);
        v.put("clockPosition", cfg.epgMode.name());
        v.put("clockTimeFormat", cfg.timeFormat.name());
        v.put("channelInfoStyle", cfg.overlayPosition.name());
        UrlEntry last = cfg.lastChannel;
        // The last channel's type goes into lastPlayedSourceId; with no last channel all four
        // lastPlayed columns are NULL.
        v.put("lastPlayedSourceId", last == null ? (String) null : last.type);
        v.put("lastPlayedStreamUrl", last == null ? (String) null : last.url);
        v.put("lastPlayedChannelId", last == null ? (String) null : last.id);
        v.put("lastPlayedName", last == null ? (String) null : last.name);
        v.put("defaultEpgEnabled", cfg.hasEpgSource);
        v.put("defaultEpgUrl", cfg.autoSelectedEpgUrl);
        v.put("defaultEpgAutoRefreshIntervalMs", cfg.refreshPeriodMs);
        // Derived rather than stored separately: true for every preload mode except DISABLED.
        v.put("adjacentChannelPreloadEnabled", cfg.epgSchedulerMode != PreloadMode.DISABLED);
        v.put("channelPreloadMode", cfg.epgSchedulerMode.name());
        v.put("preloadUhdChannels", cfg.backgroundScaleEnabled);
        v.put("playbackDecoderMode", cfg.updateMode.name());
        v.put("hdrPlaybackEnabled", cfg.wifiRestrict);
        v.put("rtspTransportMode", cfg.updateProtocol.name());
        // The key bindings are stored as the JSON text made by keyBindingsJson.
        v.put("playbackKeymapJson", keyBindingsJson(cfg.keyBindings));
        db.insertWithOnConflict("playback_state", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The JSON SettingsLoader reads back: {"version":1,"bindings":[{key,pressType,action}],"reverseUpDownChannelSwitching"}. */
    static String keyBindingsJson(KeyBindings bindings) {
        // The bindings array follows the map's entry order, and each binding's key, press type and
        // action are written as enum names.
        try {
            JSONArray array = new JSONArray();
            for (Map.Entry<KeyBinding, KeyAction> e : bindings.bindings.entrySet()) {
                array.put(new JSONObject().put("key", e.getKey().key.name()).put("pressType", e.getKey().pressType.name())
                        .put("action", e.getValue().name()));
            }
            return new JSONObject().put("version", 1).put("bindings", array)
                    .put("reverseUpDownChannelSwitching", bindings.reverseUpDownChannelSwitching).toString();
        } catch (JSONException e) {
            // Any JSON error becomes an unchecked IllegalStateException, so a failed encoding
            // aborts the save it is part of.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The table is replaced as a whole; positions 0, 1, 2 follow list order, and urlEntries reads
     * them back in that order.
     */
    private static void writeUrlEntries(SQLiteDatabase db, String table, List<UrlEntry> entries) {
        db.delete(table, null, null);
        int position = 0;
        for (UrlEntry e : entries) {
            ContentValues v = new ContentValues();
            v.put("position", position++);
            v.put("id", e.id);
            v.put("name", e.name);
            v.put("url", e.url);
            v.put("type", e.type);
            db.insertOrThrow(table, null, v);
        }
    }

    /** Stores each source's channels; a channel keeps its mediaInfoJson while it stays in the list. */
    private static void writeChannels(SQLiteDatabase db, Map<String, List<StoredChannel>> bySource) {
        // First removes rows of every source not in the map; for sources A and B the condition is
        // ownerSourceId NOT IN (?, ?) with arguments A and B.
        List<String> sources = new ArrayList<>(bySource.keySet());
        db.delete("playlist_channels", "ownerSourceId NOT IN (" + placeholders(sources.size()) + ")",
                sources.toArray(new String[0]));
        for (Map.Entry<String, List<StoredChannel>> e : bySource.entrySet()) {
            List<String> keep = new ArrayList<>();
            keep.add(e.getKey());
            int position = 0;
            for (StoredChannel c : e.getValue()) {
                ContentValues v = new ContentValues();
                v.put("position", position++);
                v.put("name", c.name);
                v.put("number", c.number);
                v.put("groupTitle", c.group);
                v.put("logo", c.logo);
                v.put("tvgId", c.tvgId);
                v.put("tvgName", c.tvgName);
                // The line list is stored as a JSON array string, which strings parses back when
                // reading.
                v.put("linesJson", new JSONArray(c.lines).toString());
                v.put("catchup", c.catchup);
                v.put("catchupSource", c.catchupSource);
                v.put("catchupDays", c.catchupDays);
                // Updating first leaves mediaInfoJson, which v does not contain, as stored; only
                // when no row matches (source, id) is a new row inserted with its key columns.
                if (db.update("playlist_channels", v, "ownerSourceId = ? AND id = ?", new String[]{e.getKey(), c.id}) == 0) {
                    v.put("ownerSourceId", e.getKey());
                    v.put("id", c.id);
                    db.insertOrThrow("playlist_channels", null, v);
                }
                // keep starts with the source id and then gains each channel id, so the arguments
                // line up with one ownerSourceId placeholder followed by one placeholder per
                // channel.
                keep.add(c.id);
            }
            // keep.size() - 1 placeholders cover only the channel ids; for source S with channels
            // c1 and c2 the arguments are S, c1, c2 and the clause is ownerSourceId = ? AND id NOT
            // IN (?, ?), deleting S's other channels.
            db.delete("playlist_channels", "ownerSourceId = ? AND id NOT IN (" + placeholders(keep.size() - 1) + ")",
                    keep.toArray(new String[0]));
        }
    }

    private static void writeProgrammes(SQLiteDatabase db, String sourceId, List<ProgrammeEntry> programmes) {
        // Clears the source's programmes, then inserts the new list; a repeated (channelId,
        // position) keeps the last entry through CONFLICT_REPLACE.
        db.delete("programme_entries", "ownerSourceId = ?", new String[]{sourceId});
        for (ProgrammeEntry p : programmes) {
            ContentValues v = new ContentValues();
            v.put("ownerSourceId", sourceId);
            v.put("channelId", p.channelId);
            v.put("position", p.position);
            v.put("title", p.title);
            v.put("startAtEpochMs", p.startAtEpochMs);
            v.put("stopAtEpochMs", p.stopAtEpochMs);
            db.insertWithOnConflict("programme_entries", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Fills the columns in the same order getChannels reads them; null enums stay NULL, and groups
     * become a JSON array string or NULL.
     */
    private static ContentValues stateValues(ChannelState s) {
        ContentValues v = new ContentValues();
        v.put("id", s.sourceId);
        v.put("revision", s.revision);
        v.put("loadedAt", s.loadedAt);
        v.put("name", s.name);
        v.put("channelCount", s.channelCount);
        v.put("groupCount", s.groupCount);
        v.put("url", s.url);
        v.put("epgUrl", s.epgUrl);
        v.put("scanStatus", s.scanStatus == null ? null : s.scanStatus.name());
        v.put("previewStatus", s.previewStatus == null ? null : s.previewStatus.name());
        v.put("errorType", s.errorType);
        v.put("groupsJson", s.groups == null ? null : new JSONArray(s.groups).toString());
        v.put("programmeChannelCount", s.programmeChannelCount);
        v.put("programmeCount", s.programmeCount);
        v.put("scannedChannels", s.scannedChannels);
        v.put("scanTotal", s.scanTotal);
        v.put("epgLoadedAt", s.epgLoadedAt);
        v.put("loadedEpgUrl", s.loadedEpgUrl);
        v.put("stage", s.loadStage == null ? null : s.loadStage.name());
        v.put("status", s.status == null ? null : s.status.name());
        v.put("message", s.message);
        v.put("previewCount", s.previewCount);
        v.put("previewTotal", s.previewTotal);
        v.put("failedCount", s.failedCount);
        v.put("retryCount", s.retryCount);
        v.put("scanStartedAt", s.scanStartedAt);
        return v;
    }

    /**
     * order is stored as sortOrder and contentKey as streamUrl, the columns getChannelSettings
     * reads.
     */
    private static ContentValues subtitleValues(SourceKey k) {
        ContentValues v = new ContentValues();
        v.put("sourceId", k.sourceId);
        v.put("streamUrl", k.contentKey);
        v.put("mode", k.mode == null ? null : k.mode.name());
        v.put("value", k.value);
        v.put("label", k.label);
        v.put("detail", k.detail);
        v.put("sortOrder", k.order);
        v.put("note", k.note);
        return v;
    }

    private List<UrlEntry> urlEntries(String table) {
        List<UrlEntry> rows = new ArrayList<>();
        // The table name is joined into the SQL text; the only callers pass favourite_channels or
        // hidden_channels.
        try (Cursor c = db().rawQuery("SELECT id, name, url, type FROM " + table + " ORDER BY position", null)) {
            while (c.moveToNext()) {
                rows.add(new UrlEntry(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return rows;
    }

    private SQLiteDatabase db() {
        // The helper opens the database on first use, running onCreate if needed, and returns its
        // open connection after that.
        return helper.getWritableDatabase();
    }

    /**
     * Builds a comma-separated list of count question marks: 3 gives "?, ?, ?" and 0 gives an
     * empty string.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ", ?");
        }
        return sb.toString();
    }

    private static String text(Cursor c, int column) {
        // Checks isNull first, so SQL NULL comes back as Java null.
        return c.isNull(column) ? null : c.getString(column);
    }

    private static Long longOrNull(Cursor c, int column) {
        // Returns a boxed Long so that SQL NULL stays null rather than reading as a number.
        return c.isNull(column) ? null : c.getLong(column);
    }

    private static List<String> strings(String json) {
        try {
            // Parses a stored JSON array of strings into a list of the same length and order.
            JSONArray array = new JSONArray(json);
            List<String> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return list;
        } catch (JSONException e) {
            // Malformed stored text becomes an IllegalStateException that quotes the text, which
            // ends the read that called it.
            throw new IllegalStateException("Bad stored list: " + json, e);
        }
    }
}
