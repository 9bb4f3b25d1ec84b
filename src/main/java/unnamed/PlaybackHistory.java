package unnamed;

import java.util.ArrayDeque;

/** The playback requests played before the current one, newest last (for previous channel). */
public final class PlaybackHistory {
    public static final int LIMIT = 50;
    public final ArrayDeque<PlaybackRequest> requests = new ArrayDeque<>();

    public final synchronized void record(PlaybackRequest request) {
        if (request == null) {
            return;
        }
        this.requests.addLast(request);
        while (this.requests.size() > LIMIT) {
            this.requests.removeFirst();
        }
    }

    public final synchronized void clear() {
        this.requests.clear();
    }
}
