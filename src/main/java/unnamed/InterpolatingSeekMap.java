/*
 * Seek map built from two parallel long arrays that answers lookups by linear interpolation
 * between the nearest entries. getTimeUs searches its argument in timesUs and converts the
 * interpolated positions value from milliseconds to microseconds. getSeekPoints clamps the time to
 * [0, durationUs], converts it to milliseconds, searches positions and interpolates timesUs. Both
 * arrays must be non-empty, sorted ascending and of equal length, because the shared helper
 * indexes them with the same index.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

public final class InterpolatingSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] positions;
    public final long[] timesUs;

    public InterpolatingSeekMap(long durationUs, long[] timesUs, long[] positions) {
        this.timesUs = timesUs;
        this.positions = positions;
        // C.TIME_UNSET (Long.MIN_VALUE + 1) means the caller gave no duration, so the last entry
        // of positions, read as milliseconds, is used instead.
        this.durationUs = durationUs == -9223372036854775807L ? Util.msToUs(positions[positions.length - 1]) : durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final boolean isLive() {
        return false;
    }

    @Override
    public final int getFirstTimeOffset() {
        return -2147483647;
    }

    @Override
    public final long getDurationUs() {
        // Reports -1 no matter what duration is stored. The stored duration is exposed only
        // through getCachedDurationUs.
        return -1L;
    }

    @Override
    public final long getCachedDurationUs() {
        return this.durationUs;
    }

    @Override
    public final long getTimeUs(long position) {
        return Util.msToUs(interpolateSeekPoint(position, this.timesUs, this.positions).second);
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        Pair<Long, Long> calculated = interpolateSeekPoint(Util.usToMs(Util.constrainValue(timeUs, 0L, this.durationUs)), this.positions, this.timesUs);
        SeekPoint it = new SeekPoint(Util.msToUs(calculated.first), calculated.second);
        // The same point is used for both sides of SeekPoints, so callers get no bracketing pair.
        return new SeekPoints(it, it);
    }

    /**
     * Looks up {@code searchTime} in {@code targetPositions} and linearly interpolates the matching
     * value in {@code outerPositions}.
     */
    public static Pair<Long, Long> interpolateSeekPoint(long searchTime, long[] targetPositions, long[] outerPositions) {
        // With both flags true, binarySearchFloor returns the last index whose value is at most
        // searchTime. When every value is greater, it returns 0, so a search below the first entry
        // maps onto the first pair.
        int floorIndex = Util.binarySearchFloor(targetPositions, searchTime, true, true);
        long previousTimeUs = targetPositions[floorIndex];
        long startPosition = outerPositions[floorIndex];
        int nextIndex = floorIndex + 1;
        if (nextIndex != targetPositions.length) {
            long nextTimeUs = targetPositions[nextIndex];
            long nextInnerPosition = outerPositions[nextIndex];
            // Worked example: targets [0, 1000], outers [0, 5000], searchTime 250 gives 0.25 *
            // 5000 = 1250, so the result is (250, 1250). When two neighbouring targets are equal,
            // 0 is added, which avoids dividing by zero.
            long endPosition = previousTimeUs == nextTimeUs ? 0L : (long) ((((double) searchTime - previousTimeUs) / (nextTimeUs - previousTimeUs)) * (nextInnerPosition - startPosition));
            return Pair.create(Long.valueOf(searchTime), Long.valueOf(startPosition + endPosition));
        }
        // At or past the last entry, the method does not extrapolate: it returns the last stored
        // pair, and the first value is the array entry, not searchTime.
        return Pair.create(Long.valueOf(previousTimeUs), Long.valueOf(startPosition));
    }
}
