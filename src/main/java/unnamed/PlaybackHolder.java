package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

/**
 * The playback session's mutable parts: the current request, its catch-up slot, media type and
 * time-shift label, a pending resume or seek, and the cached resolved entries with their jobs.
 */
public final class PlaybackHolder {
    public final Object lock = new Object();
    public boolean closed;
    public final Map pendingRequests = new LinkedHashMap();
    public final Map resolvedEntries = new LinkedHashMap();
    public final Map activeJobs = new LinkedHashMap();
    public Object snapshot = new PlaybackSnapshot(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, MapsKt.emptyMap(), null);
    public Object request;
    public Object slot;
    public Object mediaType = ContentType.LIVE;
    public Object timeshiftLabel;
    public boolean pendingResume;
    public Object pendingSeek;
}
