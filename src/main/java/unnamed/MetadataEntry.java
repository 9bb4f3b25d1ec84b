package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;

/**
 * One piece of stream metadata (media3's Metadata.Entry members): an optional wrapped format and
 * bytes, and what it adds to a MediaMetadata.
 */
public interface MetadataEntry {

    Format getWrappedMetadataFormat();

    byte[] getWrappedMetadataBytes();

    void populateMediaMetadata(MediaMetadata.Builder builder);
}
