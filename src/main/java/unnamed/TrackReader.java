package unnamed;

import androidx.media3.common.util.ParsableByteArray;

/**
 * Reads one elementary stream out of a transport stream's payloads (see Mp3Reader).
 */
public interface TrackReader {

    /** Forgets any partly read frame (a seek happened). */
    void reset();

    void createTracks(TrackOutputFactory extractorOutput, TrackIdGenerator idGenerator);

    /** A packet starts at startOffset with the given start time. */
    void onSeek(int startOffset, long startTimeUs);

    void consume(ParsableByteArray data);

    /** A packet ended. */
    void seekNoop(boolean packetStart);
}
