/*
 * Classifies a stream URL by transport. The scheme decides first; otherwise the lowercased path,
 * with any query removed, is checked for a file extension, and anything unmatched is PROGRESSIVE.
 */
package unnamed;

import java.util.Locale;

/** Stream container or transport of a line, read from its URL. */
public enum ContainerType {
    PROGRESSIVE,
    HLS,
    DASH,
    RTSP,
    RTMP,
    UDP;

    public static ContainerType of(String url) {
        String u = url == null ? "" : url.toLowerCase(Locale.ROOT);
        if (u.startsWith("rtsp://")) return RTSP;
        if (u.startsWith("rtmp://") || u.startsWith("rtmps://")) return RTMP;
        if (u.startsWith("udp://") || u.startsWith("rtp://")) return UDP;
        int q = u.indexOf('?');
        String path = q >= 0 ? u.substring(0, q) : u;
        if (path.endsWith(".m3u8") || path.endsWith(".m3u")) return HLS;
        if (path.endsWith(".mpd")) return DASH;
        return PROGRESSIVE;
    }
}
