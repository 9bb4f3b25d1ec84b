package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import xyz.nb9.xptv.MainActivity;

/**
 * Kind 10: imports a playlist file picked by the user (run on the IO dispatcher). The file must be
 * an M3U with at least one channel; it is copied into the app's files, stored as a LOCAL_FILE
 * source and returned as that Playlist.
 */
public final class ImportPlaylistTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Playlist>, Object> {
    public final MainActivity activity;
    public final Uri uri;
    public final int kind;

    @SuppressWarnings("unchecked")
    public ImportPlaylistTask(MainActivity activity, Uri uri, Continuation<?> completion, int kind) {
        super(2, (Continuation<Object>) completion);
        this.activity = activity;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new ImportPlaylistTask(activity, uri, completion, kind);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Playlist> completion) {
        return ((ImportPlaylistTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (kind != 10) {
            throw new IllegalStateException("Unknown ImportPlaylistTask kind " + kind);
        }
        try {
            return importFile();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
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
        String id = "local-" + UUID.randomUUID();
        M3uParser parser = new M3uParser(id);
        List<StoredChannel> channels = parser.parse(text);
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
            if (c != null && c.moveToFirst() && !c.isNull(0)) {
                name = c.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null || name.trim().isEmpty()) {
            name = uri.getLastPathSegment() == null ? "Imported playlist" : uri.getLastPathSegment();
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
