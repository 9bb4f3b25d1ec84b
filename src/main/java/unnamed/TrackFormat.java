/*
 * Converts a media3 Format into a value object with nullable fields. `of` copies each numeric
 * field, turns non-positive values into null, and maps colour info to short transfer and standard
 * names. `selected` finds the first selected track of a type in a Tracks snapshot and converts it
 * the same way. Equality and hashing cover all twelve fields, so two conversions with the same
 * facts compare equal.
 */
package unnamed;

import java.util.Objects;

/** The facts of a media3 Format the app shows and reports. Nullable fields are unknown values. */
public final class TrackFormat {
    public final String id;
    public final String codec;
    public final String mimeType;
    /**
     * Null when unknown; only positive values are kept.
     */
    public final Integer bitrate;
    public final Integer width;
    public final Integer height;
    public final Float frameRate;
    public final Integer sampleRate;
    public final Integer channelCount;
    public final String language;
    // Dynamic range of the video: transfer (SDR, PQ, HLG) and colour standard (BT709, BT601, BT2020).
    public final String colorTransfer;
    public final String colorStandard;

    public TrackFormat(String id, String codec, String mimeType, Integer bitrate, Integer width, Integer height,
            Float frameRate, Integer sampleRate, Integer channelCount, String language, String colorTransfer, String colorStandard) {
        this.id = id;
        this.codec = codec;
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.language = language;
        this.colorTransfer = colorTransfer;
        this.colorStandard = colorStandard;
    }

    /** Media3 marks unknown values with Format.NO_VALUE (-1); they become null here. */
    public static TrackFormat of(androidx.media3.common.Format f) {
        // Zero is dropped as well as -1. A width of 1920 stays 1920, while a width of 0 becomes
        // null. The ternaries box each kept value into Integer or Float.
        return new TrackFormat(f.id, f.codecs, f.sampleMimeType,
                f.bitrate > 0 ? f.bitrate : null,
                f.width > 0 ? f.width : null,
                f.height > 0 ? f.height : null,
                f.frameRate > 0 ? f.frameRate : null,
                f.sampleRate > 0 ? f.sampleRate : null,
                f.channelCount > 0 ? f.channelCount : null,
                f.language, colorTransfer(f.colorInfo), colorStandard(f.colorInfo));
    }

    private static String colorTransfer(androidx.media3.common.ColorInfo info) {
        // With no colour info, both colour fields stay null.
        if (info == null) return null;
        // Transfers other than PQ (ST2084), HLG and SDR, including an unset one, map to null.
        switch (info.colorTransfer) {
            case androidx.media3.common.C.COLOR_TRANSFER_ST2084: return "PQ";
            case androidx.media3.common.C.COLOR_TRANSFER_HLG: return "HLG";
            case androidx.media3.common.C.COLOR_TRANSFER_SDR: return "SDR";
            default: return null;
        }
    }

    private static String colorStandard(androidx.media3.common.ColorInfo info) {
        if (info == null) return null;
        // Only BT709, BT601 and BT2020 are named; any other colour space gives null.
        switch (info.colorSpace) {
            case androidx.media3.common.C.COLOR_SPACE_BT709: return "BT709";
            case androidx.media3.common.C.COLOR_SPACE_BT601: return "BT601";
            case androidx.media3.common.C.COLOR_SPACE_BT2020: return "BT2020";
            default: return null;
        }
    }

    /** The format of the first selected track of a type (C.TRACK_TYPE_*), or null. */
    public static TrackFormat selected(androidx.media3.common.Tracks tracks, int type) {
        // Groups are scanned in the order Tracks lists them, and the first selected track of the
        // first matching group wins. With two selected audio groups, the earlier one is reported.
        for (androidx.media3.common.Tracks.Group group : tracks.getGroups()) {
            if (group.getType() != type) continue;
            for (int i = 0; i < group.length; i++) {
                // Returns at the first selected index, skipping unselected tracks before it.
                if (group.isTrackSelected(i)) return of(group.getTrackFormat(i));
            }
        }
        // Reached when no group has the type, or none of its tracks is selected.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TrackFormat)) return false;
        TrackFormat t = (TrackFormat) o;
        // Boxed numeric fields compare by value through Objects.equals, and null matches null.
        return Objects.equals(id, t.id) && Objects.equals(codec, t.codec) && Objects.equals(mimeType, t.mimeType)
                && Objects.equals(bitrate, t.bitrate) && Objects.equals(width, t.width) && Objects.equals(height, t.height)
                && Objects.equals(frameRate, t.frameRate) && Objects.equals(sampleRate, t.sampleRate)
                && Objects.equals(channelCount, t.channelCount) && Objects.equals(language, t.language)
                && Objects.equals(colorTransfer, t.colorTransfer) && Objects.equals(colorStandard, t.colorStandard);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields as equals, keeping the two consistent.
        return Objects.hash(id, codec, mimeType, bitrate, width, height, frameRate, sampleRate, channelCount, language, colorTransfer, colorStandard);
    }
}
