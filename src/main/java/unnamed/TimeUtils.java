package unnamed;

/** Interval helpers for the EPG refresh setting. */
public final class TimeUtils {
    /** The refresh choices of AppHelpers.getEpgRefreshOptions, in ms (0 = off). */
    static final long[] EPG_REFRESH_MS = {0L, 1800000L, 3600000L, 10800000L, 21600000L, 43200000L, 86400000L,
            259200000L, 604800000L, 2592000000L};

    private TimeUtils() {
    }

    /** Snaps a stored interval to the nearest refresh choice; zero or less means off. */
    public static long normalizeInterval(long intervalMs) {
        if (intervalMs <= 0L) {
            return 0L;
        }
        long best = EPG_REFRESH_MS[1];
        for (int i = 1; i < EPG_REFRESH_MS.length; i++) {
            if (Math.abs(EPG_REFRESH_MS[i] - intervalMs) < Math.abs(best - intervalMs)) {
                best = EPG_REFRESH_MS[i];
            }
        }
        return best;
    }
}
