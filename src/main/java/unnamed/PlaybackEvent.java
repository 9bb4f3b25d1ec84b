package unnamed;

import java.util.Objects;

/**
 * What the local source web page (QR) shows: its URL, which LAN address of how many it uses, or
 * the error that kept it from starting. All null means the page was closed. Also named UiEvent
 * and LoadResult.
 */
public final class PlaybackEvent {
    public final String url;
    public final String addressLabel;
    public final String message;

    public PlaybackEvent(String url, String addressLabel, String message) {
        this.url = url;
        this.addressLabel = addressLabel;
        this.message = message;
    }

    /**
     * The default-argument form: a set bit of mask leaves that field (url, addressLabel, message) null,
     * and value goes to the first field whose bit is clear. (message, 3) is an error; (null, 7)
     * the closed page.
     */
    public PlaybackEvent(String value, int mask) {
        this((mask & 1) == 0 ? value : null, (mask & 3) == 1 ? value : null, (mask & 7) == 3 ? value : null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackEvent)) return false;
        PlaybackEvent o = (PlaybackEvent) other;
        return Objects.equals(url, o.url) && Objects.equals(addressLabel, o.addressLabel) && Objects.equals(message, o.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, addressLabel, message);
    }

    @Override
    public String toString() {
        return "PlaybackEvent(url=" + url + ", addressLabel=" + addressLabel + ", message=" + message + ")";
    }
}
