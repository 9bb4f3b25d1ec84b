/*
 * Abstract media chunk that records the index of its last sample, so the next sample index can be
 * derived from it; subclasses report whether the chunk is complete.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.Chunk;

public abstract class TimedChunk extends Chunk {
    public final long lastIndex;

    public TimedChunk(DataSource dataSource, DataSpec dataSpec, Format format, int trackType, Object trackSelectionData, long startTimeUs, long endTimeUs, long lastIndex) {
        super(dataSource, dataSpec, 1, format, trackType, trackSelectionData, startTimeUs, endTimeUs);
        // Throws NullPointerException immediately when format is null.
        format.getClass();
        this.lastIndex = lastIndex;
    }

    public long getNextSampleIndex() {
        long index = this.lastIndex;
        // -1 means the index is unknown and stays -1 instead of becoming 0; a last index of 41
        // gives 42.
        return index != -1 ? index + 1 : -1L;
    }

    public abstract boolean isComplete();
}
