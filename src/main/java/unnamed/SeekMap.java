package unnamed;

import androidx.media3.extractor.SeekMap.SeekPoints;

/**
 * An MP3 seeker: maps times to byte positions and back (see InterpolatingSeekMap).
 */
public interface SeekMap {

    boolean isSeekable();

    boolean isLive();

    /** The average bitrate, or C.RATE_UNSET_INT. */
    int getFirstTimeOffset();

    /** The position where the data ends, or C.INDEX_UNSET. */
    long getDurationUs();

    /** The stream's duration. */
    long getCachedDurationUs();

    long getTimeUs(long position);

    SeekPoints getSeekPoints(long timeUs);
}
