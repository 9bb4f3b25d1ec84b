package unnamed;

import android.net.Uri;
import kotlin.coroutines.Continuation;
import xyz.nb9.xptv.MainActivity;

/** MainActivity's name for ImportContinuation's kind 10: imports a playlist file picked by the user. */
public final class ImportPlaylistTask extends ImportContinuation {
    public ImportPlaylistTask(MainActivity activity, Uri uri, Continuation<?> completion, int kind) {
        super(activity, uri, completion, kind);
    }
}
