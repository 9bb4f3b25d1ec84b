/*
 * Holds one ICY stream metadata update: the parsed title and URL plus the raw bytes they came
 * from. It gives only its title to media metadata and carries no wrapped format or bytes. Equality
 * and hashing use the raw bytes alone.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;

import java.util.Arrays;

public final class IcyMetadata implements MetadataEntry {
  public final byte[] rawMetadata;
  public final String streamTitle;
  public final String streamUrl;

  public IcyMetadata(String title, String url, byte[] metadata) {
    rawMetadata = metadata;
    streamTitle = title;
    streamUrl = url;
  }

  @Override
  public final Format getWrappedMetadataFormat() {
    return null;
  }

  /**
   * Only the title is copied into the builder; a null title leaves the builder's title untouched.
   */
  @Override
  public final void populateMediaMetadata(MediaMetadata.Builder builder) {
    String title = streamTitle;
    if (title != null) {
      builder.setTitle(title);
    }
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
    if (obj == null || IcyMetadata.class != obj.getClass()) {
      return false;
    }
    // Title and URL are not compared, so two entries with identical raw bytes are equal even if
    // their parsed fields differ.
    return Arrays.equals(rawMetadata, ((IcyMetadata) obj).rawMetadata);
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(rawMetadata);
  }

  @Override
  public final String toString() {
    // Produces text such as ICY: title="News", url="null", rawMetadata.length="12", since a null
    // title or URL is appended as "null".
    int length = rawMetadata.length;
    StringBuilder builder = new StringBuilder("ICY: title=\"");
    builder.append(streamTitle);
    builder.append("\", url=\"");
    builder.append(streamUrl);
    builder.append("\", rawMetadata.length=\"");
    builder.append(length);
    builder.append("\"");
    return builder.toString();
  }
}
