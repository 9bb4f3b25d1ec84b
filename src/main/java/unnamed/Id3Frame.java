/*
 * Base of ID3 frames: it keeps the frame id, reports no wrapped metadata format or bytes, and
 * prints as that id.
 */
package unnamed;

import androidx.media3.common.Format;

/**
 * An ID3 frame with its four-character id.
 */
public abstract class Id3Frame implements MetadataEntry {

    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }

    @Override
    public Format getWrappedMetadataFormat() {
        return null;
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public String toString() {
        return this.id;
    }
}
