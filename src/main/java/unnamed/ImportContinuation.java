/*
 * Runs one of four coroutine bodies chosen by kind, each a small state machine in invokeSuspend
 * where label records how far it got before suspending. Kind 11 moves the guide work to the IO
 * dispatcher through a kind 13 instance and passes a non-null result to the engine. Kind 12 awaits
 * the activity's import and registers the returned source. Kind 10 reads, checks, copies and saves
 * a picked file. Each launch goes through create, so every run starts at label 0.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import xyz.nb9.xptv.MainActivity;

/**
 * Coroutines of the activity. Kind 11 (launched at start and after a source's channels load):
 * refreshes the guide of the selected source when it is due (never loaded, or older than the EPG
 * refresh interval), else reads the stored one, and hands the programmes to the engine. Kind 12:
 * imports the picked playlist file (MainActivity.importPlaylistFromUri) and adds the new source to
 * the engine, or shows why the import failed. Kind 13: the IO part of kind 11. Kind 10 (run on the IO
 * dispatcher): the file must be an M3U with at least one channel; it is copied into the app's files,
 * stored as a LOCAL_FILE source and returned as that Playlist.
 */
@SuppressWarnings("unchecked")
public class ImportContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public final MainActivity activity;
    public final Uri uri;
    public final int kind;
    int label;

    public ImportContinuation(MainActivity activity, Continuation<?> completion, int kind) {
        this(activity, null, completion, kind);
    }

    @SuppressWarnings("unchecked")
    public ImportContinuation(MainActivity activity, Uri uri, Continuation<?> completion, int kind) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A fresh instance per invocation carries the same activity, uri and kind, so a label left
        // by an earlier run never carries into the next one.
        return (Continuation) new ImportContinuation(activity, uri, completion, kind);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> completion) {
        return ((ImportContinuation) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (kind) {
            case 11:
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    label = 1;
                    // label is set to 1 before the call so that, if withContext suspends, the
                    // resumption enters the label 1 branch with the IO result.
                    result = BuildersKt.withContext(Dispatchers.getIO(), new ImportContinuation(activity, null, 13), this);
                    if (result == suspended) {
                        return suspended;
                    }
                } else if (label == 1) {
                    ResultKt.throwOnFailure(result);
                } else {
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                // The activity may be destroyed while the IO step ran, and a null result means
                // there is no guide to hand over.
                if (result != null && !activity.isDestroyed) {
                    Pair loaded = (Pair) result;
                    activity.playerEngine.onEpgLoaded((String) loaded.getFirst(), (List<ProgrammeEntry>) loaded.getSecond());
                }
                return Unit.INSTANCE;
            case 12:
                if (label == 0) {
                    ResultKt.throwOnFailure(result);
                    label = 1;
                    try {
                        // A failure thrown synchronously is caught here. One delivered on
                        // resumption arrives as a failed result and is rethrown by throwOnFailure
                        // in the label 1 branch, so both end in importFailed.
                        result = MainActivity.importPlaylistFromUri(activity, uri, this);
                    } catch (RuntimeException e) {
                        importFailed(e);
                        return Unit.INSTANCE;
                    }
                    if (result == suspended) {
                        return suspended;
                    }
                } else if (label == 1) {
                    try {
                        ResultKt.throwOnFailure(result);
                    } catch (RuntimeException e) {
                        importFailed(e);
                        return Unit.INSTANCE;
                    }
                } else {
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                if (!activity.isDestroyed) {
                    activity.playerEngine.addSource((Playlist) result);
                    // A switch never loads a local source (it is not remote): its channels are read from the copy now.
                    activity.playerEngine.reloadSource(((Playlist) result).id);
                }
                return Unit.INSTANCE;
            case 13:
                ResultKt.throwOnFailure(result);
                return refreshSelectedGuide();
            case 10:
                ResultKt.throwOnFailure(result);
                try {
                    return importFile();
                } catch (IOException e) {
                    // invokeSuspend declares no checked exceptions, so the IOException travels as
                    // an IllegalStateException with the same message.
                    throw new IllegalStateException(e.getMessage(), e);
                }
            default:
                throw new IllegalStateException("Unknown ImportContinuation kind " + kind);
        }
    }

    /** Loads the selected source's guide if due; null when there is nothing to load or it failed. */
    private Pair<String, List<ProgrammeEntry>> refreshSelectedGuide() {
        PlayerEngine engine = activity.playerEngine;
        LoadedConfig config = engine.config;
        String sourceId = config.epgSourceName;
        // With no selected guide source, or a source with no loaded channels, the refresh ends
        // with null before any URL is looked up.
        List<StoredChannel> channels = sourceId == null ? null : config.channelsBySource.get(sourceId);
        if (channels == null || channels.isEmpty()) {
            return null;
        }
        String url = null;
        // The loop does not stop at a match; if several sources share the id, the last one's URL
        // is used.
        for (Playlist playlist : SourceRepository.getInstance(activity).sources) {
            if (playlist.id.equals(sourceId)) {
                url = ChannelSourceLoader.epgUrlOf(playlist);
            }
        }
        // Else the default EPG set in the settings (Default EPG), when it is on.
        Settings state = engine.currentState();
        if (url == null && state.epgEnabled && state.defaultEpgUrl != null && !state.defaultEpgUrl.trim().isEmpty()) {
            url = state.defaultEpgUrl.trim();
        }
        if (url == null) {
            return null;
        }
        ConsentStore store = new ConsentStore(activity, 4);
        // The key includes the URL, so a changed guide URL finds no timestamp and makes the guide
        // due at once.
        String key = "epg_loaded_at:" + sourceId + ":" + url;
        long last = store.preferences.getLong(key, 0L);
        long now = System.currentTimeMillis();
        // With a 6 hour period (21600000 ms), a load 2 hours ago is not due and one 7 hours ago is
        // due. A clock set back before the last load (now < last) also counts as due, and a period
        // of zero or less means a guide loaded once is not reloaded here.
        if (last > 0L && (config.refreshPeriodMs <= 0L || (now >= last && now - last < config.refreshPeriodMs))) {
            // Not due: the guide stored at the last load is shown.
            return new Pair<>(sourceId, engine.appContext.dao.getChannelProgrammes(sourceId));
        }
        try {
            List<ProgrammeEntry> programmes = (List<ProgrammeEntry>) new LoadEpgTask(sourceId, url, null, null, channels, 0).invoke(engine.appContext);
            // The timestamp is written only after a successful load, so a failed load is retried
            // on the next run.
            store.preferences.edit().putLong(key, now).apply();
            return new Pair<>(sourceId, programmes);
        } catch (RuntimeException e) {
            Log.w("ImportContinuation", "Guide load of " + sourceId + " failed: " + e.getMessage());
            return null;
        }
    }

    private void importFailed(RuntimeException error) {
        // Cancellation is rethrown rather than shown, so the coroutine ends as cancelled.
        if (error instanceof java.util.concurrent.CancellationException) {
            throw error;
        }
        if (!activity.isDestroyed) {
            // Falls back to the exception's class name, for example NullPointerException, when the
            // exception has no message.
            String reason = error.getMessage() == null ? error.getClass().getSimpleName() : error.getMessage();
            activity.showToast(activity.getString(xyz.nb9.xptv.mobile.R.string.import_playlist_failed, reason));
        }
    }

    private Playlist importFile() throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        String text;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            text = ChannelSourceLoader.readText(in);
        }
        // The random id is given to the parser and names the copy, so each import gets its own
        // file, even when the same file is picked twice.
        String id = "local-" + UUID.randomUUID();
        M3uParser parser = new M3uParser(id);
        List<StoredChannel> channels = parser.parse(text);
        // An empty parse fails before the imports directory or the copy is touched, so a rejected
        // file leaves nothing behind.
        if (channels.isEmpty()) {
            throw new IOException("No channels in " + displayName(resolver));
        }
        File dir = new File(activity.getFilesDir(), "imports");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File copy = new File(dir, id + ".m3u");
        try (OutputStream out = new FileOutputStream(copy)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // The playlist's address is the file: URI of the private copy, not the picked uri, so
        // later loads read the copy inside the app's files.
        Playlist playlist = new Playlist(id, displayName(resolver), Uri.fromFile(copy).toString(), null,
                System.currentTimeMillis(), EpgType.XMLTV, parser.headerEpgUrl, true, false, "", "", "",
                PlayerBackend.EXOPLAYER, SourceKind.LOCAL_FILE, null);
        SourceRepository.getInstance(activity).save(playlist);
        return playlist;
    }

    /** The picked file's name without its extension. */
    private String displayName(ContentResolver resolver) {
        String name = null;
        try (Cursor c = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // A missing cursor, an empty result or a null column leaves name null, and a query
            // that throws is treated the same way.
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                name = c.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null || name.trim().isEmpty()) {
            // Without a display name, the last path segment is used; without that too, the fixed
            // fallback name is used.
            name = uri.getLastPathSegment() == null ? "Imported playlist" : uri.getLastPathSegment();
        }
        int dot = name.lastIndexOf('.');
        // Only the last extension is cut, and only when at least one character comes before the
        // dot: "news.m3u" gives "news", "a.b.m3u" gives "a.b", and ".m3u" stays ".m3u" because its
        // dot is at index 0.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
