/*
 * Holds one track's format as final, boxed fields, so any property that is not known stays null.
 * toString prints all nine fields in a fixed order.
 */
package unnamed;

/** A track's format as sent in events and feedback. */
public final class TrackInfo {
    public final String codec;
    public final String mimeType;
    public final Integer bitrate;
    public final Integer width;
    public final Integer height;
    public final Float frameRate;
    public final Integer sampleRate;
    public final Integer channelCount;
    public final String language;

    public TrackInfo(String codec, String mimeType, Integer bitrate, Integer width, Integer height, Float frameRate,
            Integer sampleRate, Integer channelCount, String language) {
        this.codec = codec;
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.language = language;
    }

    @Override
    public String toString() {
        // Fields appear in declaration order as name=value, and string concatenation prints an
        // absent field as "null". For example, a track with only its codec and language set
        // renders with codec=…, the literal null for the seven other fields, and language=… last.
        return "TrackInfo(" + "codec=" + codec + ", " + "mimeType=" + mimeType + ", " + "bitrate=" + bitrate + ", " + "width=" + width + ", " + "height=" + height + ", " + "frameRate=" + frameRate + ", " + "sampleRate=" + sampleRate + ", " + "channelCount=" + channelCount + ", " + "language=" + language + ")";
    }
}
