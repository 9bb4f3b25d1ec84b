package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Hands a source typed on another device (LocalSourceWebServer's form) to the player engine: it
 * is saved like any other source and added on the main thread.
 */
public final class ChannelPlayerAdapter {
    public final PlayerEngine engine;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChannelPlayerAdapter(PlayerEngine engine) {
        this.engine = engine;
    }

    /**
     * An M3U source when xtreamServer is blank, else an Xtream one. Blank optional fields are
     * stored as null. Throws IllegalArgumentException when the needed fields are missing.
     */
    public Playlist addSource(String name, String m3uUrl, String xtreamServer, String username, String password, String epgUrl) {
        String server = blankToNull(xtreamServer);
        String url = blankToNull(m3uUrl);
        String title = blankToNull(name);
        XtreamConfig xtream = null;
        SourceKind kind = SourceKind.REMOTE_URL;
        if (server != null) {
            if (blankToNull(username) == null || blankToNull(password) == null) {
                throw new IllegalArgumentException("An Xtream source needs a user and a password.");
            }
            xtream = new XtreamConfig(server, username.trim(), password.trim());
            kind = SourceKind.XTREAM;
            url = server;
        } else if (url == null) {
            throw new IllegalArgumentException("Enter an M3U URL or an Xtream server.");
        }
        Playlist playlist = new Playlist("web-" + UUID.randomUUID(), title != null ? title : url, url, blankToNull(epgUrl),
                System.currentTimeMillis(), EpgType.XMLTV, null, true, true, "", "", "",
                PlayerBackend.EXOPLAYER, kind, xtream);
        SourceRepository.getInstance(engine.appContext.context).save(playlist);
        mainHandler.post(() -> engine.addSource(playlist));
        return playlist;
    }

    static String blankToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
