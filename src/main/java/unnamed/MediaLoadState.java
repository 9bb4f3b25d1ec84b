/*
 * Mutable record of one media item's load progress, keyed by a fixed mediaId, with public fields
 * for URIs, labels, MIME types, timing values and lists of chunks and requests. The constructor
 * makes every collection empty and non-null.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public final class MediaLoadState {
    public final String mediaId;
    public Uri uri;
    public Uri redirectUri;
    public final HashMap extras;
    public String label;
    public String containerMime;
    public String codecMime;
    public Boolean hasAudio;
    public boolean live;
    public long startTimeUs;
    public long durationUs;
    public long positionUs;
    public long bufferedUs;
    public ArrayList chunks;
    public long seekTimeUs;
    public long lastUpdateUs;
    public ArrayList pendingRequests;
    public ArrayList completedRequests;
    public long startOffsetUs;
    public long endOffsetUs;

    public MediaLoadState(final String mediaId) {
        super();
        this.mediaId = mediaId;
        this.extras = new HashMap();
        // Every time field starts at -9223372036854775807 (Long.MIN_VALUE + 1) rather than 0, so a
        // real time of zero can be told apart from a value that was never assigned.
        this.startTimeUs = -9223372036854775807L;
        this.durationUs = -9223372036854775807L;
        this.positionUs = -9223372036854775807L;
        this.bufferedUs = -9223372036854775807L;
        this.chunks = new ArrayList();
        this.seekTimeUs = -9223372036854775807L;
        this.lastUpdateUs = -9223372036854775807L;
        this.pendingRequests = new ArrayList();
        this.completedRequests = new ArrayList();
        this.startOffsetUs = -9223372036854775807L;
        this.endOffsetUs = -9223372036854775807L;
    }
}
