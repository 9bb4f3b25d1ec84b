package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;

/**
 * Immutable set of five long values describing a motion photo's still image and video. Value
 * equality covers all five fields.
 */
public final class MotionPhotoMetadata implements MetadataEntry {

  public final long photoStartPosition;

  public final long photoSize;

  public final long photoPresentationTimestampUs;

  public final long videoStartPosition;

  public final long videoSize;

  public MotionPhotoMetadata(
      long photoStartPosition,
      long photoSize,
      long photoPresentationTimestampUs,
      long videoStartPosition,
      long videoSize) {
    this.photoStartPosition = photoStartPosition;
    this.photoSize = photoSize;
    this.photoPresentationTimestampUs = photoPresentationTimestampUs;
    this.videoStartPosition = videoStartPosition;
    this.videoSize = videoSize;
  }

  @Override
  public final byte[] getWrappedMetadataBytes() {
    return null;
  }

  @Override
  public final Format getWrappedMetadataFormat() {
    return null;
  }

  @Override
  public final void populateMediaMetadata(MediaMetadata.Builder builder) {
    // Do nothing.
  }

  @Override
  public final String toString() {
    return "Motion photo metadata: photoStartPosition="
        + photoStartPosition
        + ", photoSize="
        + photoSize
        + ", photoPresentationTimestampUs="
        + photoPresentationTimestampUs
        + ", videoStartPosition="
        + videoStartPosition
        + ", videoSize="
        + videoSize;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
    return photoStartPosition == other.photoStartPosition
        && photoSize == other.photoSize
        && photoPresentationTimestampUs == other.photoPresentationTimestampUs
        && videoStartPosition == other.videoStartPosition
        && videoSize == other.videoSize;
  }

  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + Long.hashCode(photoStartPosition);
    result = 31 * result + Long.hashCode(photoSize);
    result = 31 * result + Long.hashCode(photoPresentationTimestampUs);
    result = 31 * result + Long.hashCode(videoStartPosition);
    result = 31 * result + Long.hashCode(videoSize);
    return result;
  }
}
