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
     * Media3 here has only its progressive sources (the HLS, DASH and RTSP modules are not part of
     * the app), so every other container plays on libVLC.
     */
    public static ManifestInfo of(String url, String lineName) {
        ContainerType container = ContainerType.of(url);
        CodecInfo codec = container == ContainerType.PROGRESSIVE ? CodecInfo.MEDIA3 : CodecInfo.LIBVLC;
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
