/*
 * Static formatters for the media info values. Locale.US keeps '.' as the decimal point whatever
 * the device language. A format with neither codec nor mime type gives null from formatCodec.
 */
package unnamed;

import java.util.Locale;

/** Text forms of the media info values; missing values give null (or "--" for bitrates). */
public final class MediaFormatUtils {
    private MediaFormatUtils() {
    }

    public static String formatCodec(TrackFormat format) {
        if (format == null) {
            return null;
        }
        // The codec string takes precedence; the mime type is the fallback.
        return format.codec != null ? format.codec : format.mimeType;
    }

    public static String formatFrameRate(Float frameRate) {
        if (frameRate == null || frameRate <= 0.0F) {
            return null;
        }
        // "%.0f" rounds to a whole number, so 29.97 gives "30fps"; zero or negative rates give
        // null.
        return String.format(Locale.US, "%.0ffps", frameRate);
    }

    public static String formatBitrate(Long bitsPerSecond) {
        return bitsPerSecond == null || bitsPerSecond <= 0L ? "--" : formatBitrateValue(bitsPerSecond);
    }

    /** 2500000 gives "2.5 Mbps", 800000 gives "800 kbps". */
    public static String formatBitrateValue(long bitsPerSecond) {
        if (bitsPerSecond >= 1000000L) {
            return String.format(Locale.US, "%.1f Mbps", bitsPerSecond / 1000000.0);
        }
        // Integer division truncates: 999999 gives "999 kbps", while 1999999 reaches the Mbps
        // branch as "2.0 Mbps".
        return (bitsPerSecond / 1000L) + " kbps";
    }

    /** The track's language, when it has one. */
    public static String formatDetails(TrackFormat format) {
        if (format == null || format.language == null || format.language.trim().isEmpty()) {
            return null;
        }
        return format.language;
    }

    /** 850 gives "850 ms", 1200 gives "1.2 s". */
    public static String formatLatency(Long latencyMs) {
        if (latencyMs == null) {
            return null;
        }
        // Comparing the absolute value keeps a negative latency such as -500 in the milliseconds
        // form, "-500 ms"; 1540 gives "1.5 s".
        if (Math.abs(latencyMs) < 1000L) {
            return latencyMs + " ms";
        }
        return String.format(Locale.US, "%.1f s", latencyMs / 1000.0);
    }
}
