package unnamed;

import java.util.List;

/** Line failover: which line of a channel to try after an error. */
public final class LineFinder {
    /** A line that already played is retried this often before the next line is taken. */
    public static final int MAX_SAME_LINE_RETRIES = 2;

    private LineFinder() {
    }

    /**
     * Lines are tried in order. A line that had reached ready (prepared) may wrap round to the
     * first line, and when it is the only line it is retried up to MAX_SAME_LINE_RETRIES times.
     * With otherLineOnly, only a move to another line counts and anything else is LookupMiss;
     * otherwise the end of the lines gives a failure resolution.
     */
    public static LookupResult findLine(PlaybackSegment segment, Integer errorCode, String category, boolean otherLineOnly) {
        List<ManifestInfo> sources = segment.sources;
        int size = sources.size();
        int index = segment.currentIndex;
        int next = -1;
        if (index + 1 < size) {
            next = index + 1;
        } else if (segment.prepared && size > 1) {
            next = 0;
        }
        if (next >= 0) {
            return new LineFound(new LineResolution(new PlaybackSegment(sources, next, 0, false), true, null, false));
        }
        if (otherLineOnly) {
            return LookupMiss.INSTANCE;
        }
        if (segment.prepared && segment.retryCount < MAX_SAME_LINE_RETRIES) {
            return new LineFound(new LineResolution(new PlaybackSegment(sources, index, segment.retryCount + 1, false), true, null, false));
        }
        ManifestInfo line = segment.getSource();
        RequestInfo failure = new RequestInfo(errorCode, category, line != null ? line.lineName : null);
        return new LineFound(new LineResolution(segment, false, failure, true));
    }
}
