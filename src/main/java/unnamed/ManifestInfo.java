package unnamed;

import java.util.Objects;

/** One line of a channel: its URL, container, the engine that plays it and its name. */
public final class ManifestInfo {
    public final String url;
    public final ContainerType container;
    public final CodecInfo codec;
    public final String lineName;

    public ManifestInfo(String url, ContainerType container, CodecInfo codec, String lineName) {
        this.url = url;
        this.container = container;
        this.codec = codec;
        this.lineName = lineName;
    }

    /**
     * Media3 plays progressive, HLS and DASH lines (its modules are part of the app); RTSP (no
     * media3 RTSP module is served), RTMP and UDP play on libVLC.
     */
    public static ManifestInfo of(String url, String lineName) {
        ContainerType container = ContainerType.of(url);
        boolean media3 = container == ContainerType.PROGRESSIVE || container == ContainerType.HLS || container == ContainerType.DASH;
        CodecInfo codec = media3 ? CodecInfo.MEDIA3 : CodecInfo.LIBVLC;
        return new ManifestInfo(url, container, codec, lineName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ManifestInfo)) return false;
        ManifestInfo m = (ManifestInfo) o;
        return Objects.equals(url, m.url) && container == m.container && codec == m.codec && Objects.equals(lineName, m.lineName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, container, codec, lineName);
    }

    @Override
    public String toString() {
        return "ManifestInfo(url=" + url + ", container=" + container + ", codec=" + codec + ", lineName=" + lineName + ")";
    }
}
