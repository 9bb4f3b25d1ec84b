/*
 * Holds one APIC picture frame with its MIME type, description, picture type code and raw bytes,
 * and compares frames by all four values. When metadata is built, populateMediaMetadata hands only
 * the bytes and the type code to the builder. The MIME type and description are used only by
 * equals, hashCode and toString.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;

import java.util.Objects;

import java.util.Arrays;

/**
 * ID3 frame with id APIC that holds a picture. populateMediaMetadata passes only the picture type and the bytes.
 */
public final class AttachedPictureFrame extends Id3Frame {

    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public AttachedPictureFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder output) {
        output.maybeSetArtworkData(this.pictureData, this.pictureType);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || AttachedPictureFrame.class != other.getClass()) {
            return false;
        }
        AttachedPictureFrame otherFrame = (AttachedPictureFrame) other;
        // mimeType has its methods called directly here and in hashCode, so both need a non-null
        // mimeType, while description may be null. The bytes are compared element by element, not
        // by reference.
        return this.pictureType == otherFrame.pictureType && this.mimeType.equals(otherFrame.mimeType) && Objects.equals(this.description, otherFrame.description) && Arrays.equals(this.pictureData, otherFrame.pictureData);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain seeded with 17 (527 = 17 * 31). For example,
        // pictureType 3 gives (527 + 3) * 31 = 16430 before the MIME hash is added.
        int i = (527 + this.pictureType) * 31;
        int detailsHash = (i + this.mimeType.hashCode()) * 31;
        String str = this.description;
        return ((detailsHash + (str != null ? str.hashCode() : 0)) * 31) + Arrays.hashCode(this.pictureData);
    }

    @Override
    public final String toString() {
        // Leaves out the picture type and the bytes.
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
