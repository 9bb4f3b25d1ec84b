/*
 * Value object that holds an MP4 creation time, modification time and timescale as a metadata
 * entry. It carries no wrapped format or bytes and adds nothing to MediaMetadata. Equality and
 * hashing use all three longs.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;

public final class Mp4TimestampMetadata implements MetadataEntry {

    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4TimestampMetadata(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder builder) {
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4TimestampMetadata)) {
            return false;
        }
        Mp4TimestampMetadata other = (Mp4TimestampMetadata) obj;
        return this.creationTime == other.creationTime && this.modificationTime == other.modificationTime && this.timescale == other.timescale;
    }

    @Override
    public final int hashCode() {
        // The hash is ((527 + h(creation)) * 31 + h(modification)) * 31 + h(timescale), where 527
        // = 17 * 31; for creation 1, modification 2 and timescale 3 this gives (528 * 31 + 2) * 31
        // + 3 = 507473.
        return Long.hashCode(this.timescale) + ((Long.hashCode(this.modificationTime) + ((Long.hashCode(this.creationTime) + 527) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Mp4Timestamp: creation time=" + this.creationTime + ", modification time=" + this.modificationTime + ", timescale=" + this.timescale;
    }
}
