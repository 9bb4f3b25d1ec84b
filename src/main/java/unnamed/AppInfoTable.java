/*
 * Metadata entry that carries a control code and a URL. It wraps no other metadata, so its wrapped
 * format and wrapped bytes are both null, and it adds nothing to MediaMetadata; toString prints
 * both fields.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MediaMetadata;

public final class AppInfoTable implements MetadataEntry {
    public final int controlCode;
    public final String url;

    public AppInfoTable(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        return "Ait(controlCode=" + this.controlCode + ",url=" + this.url + ")";
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }

    @Override
    public final void populateMediaMetadata(MediaMetadata.Builder trackOutput) {
    }

    @Override
    public final Format getWrappedMetadataFormat() {
        return null;
    }
}
