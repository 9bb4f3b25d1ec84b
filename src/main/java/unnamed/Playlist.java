/*
 * Holds one stored source as an immutable value. The fifteen constructor arguments are kept as
 * given, and a sixteenth field, contentType, is derived from them at construction. The mask
 * constructor puts fixed defaults into chosen fields and then delegates to the full constructor,
 * so both paths share its null checks and the derivation. equals and hashCode cover the same
 * fifteen stored fields and leave out contentType, which follows from sourceKind and xtreamConfig.
 */
package unnamed;

import java.util.Objects;

/**
 * A stored source: an M3U URL (or an Xtream server, or an imported file) with its EPG and playback
 * settings. Stored as JSON by SourceRepository and read back by AppHelpers.parsePlaylists.
 */
public final class Playlist {
    public final String id;
    public final String name;
    public final String m3uUrl;
    public final String epgUrl;
    /**
     * Boxed, so it may be null; equals compares it with Objects.equals.
     */
    public final Long importedAtEpochMs;
    public final EpgType epgType;
    public final String embeddedEpgUrl;
    public final boolean useEmbeddedEpg;
    public final boolean autoRefreshConfig;
    public final String userAgent;
    public final String logoTemplate;
    public final String customHeadersRaw;
    public final PlayerBackend playerBackendType;
    public final SourceKind sourceKind;
    public final XtreamConfig xtreamConfig;
    /** What the source holds, from its kind and Xtream settings. */
    public final SourceType contentType;

    public Playlist(String id, String name, String m3uUrl, String epgUrl, Long importedAtEpochMs, EpgType epgType,
            String embeddedEpgUrl, boolean useEmbeddedEpg, boolean autoRefreshConfig, String userAgent,
            String logoTemplate, String customHeadersRaw, PlayerBackend playerBackendType, SourceKind sourceKind,
            XtreamConfig xtreamConfig) {
        // Only id, name and m3uUrl are required, and a null in any of them throws
        // NullPointerException here. equals calls their equals directly on that basis. Every other
        // reference field may be null.
        Objects.requireNonNull(id);
        Objects.requireNonNull(name);
        Objects.requireNonNull(m3uUrl);
        this.id = id;
        this.name = name;
        this.m3uUrl = m3uUrl;
        this.epgUrl = epgUrl;
        this.importedAtEpochMs = importedAtEpochMs;
        this.epgType = epgType;
        this.embeddedEpgUrl = embeddedEpgUrl;
        this.useEmbeddedEpg = useEmbeddedEpg;
        this.autoRefreshConfig = autoRefreshConfig;
        this.userAgent = userAgent;
        this.logoTemplate = logoTemplate;
        this.customHeadersRaw = customHeadersRaw;
        this.playerBackendType = playerBackendType;
        this.sourceKind = sourceKind;
        this.xtreamConfig = xtreamConfig;
        // The first test wins, so a non-null xtreamConfig makes the type XTREAM even when
        // sourceKind is LOCAL_FILE. Otherwise LOCAL_FILE maps to LOCAL_FILE, and REMOTE_URL, any
        // other kind or a null sourceKind give M3U.
        this.contentType = xtreamConfig != null || sourceKind == SourceKind.XTREAM ? SourceType.XTREAM
                : sourceKind == SourceKind.LOCAL_FILE ? SourceType.LOCAL_FILE : SourceType.M3U;
    }

    /** The default-argument form: a set bit in mask takes that field's default instead of the argument. */
    public Playlist(String id, String name, String m3uUrl, String epgUrl, Long importedAtEpochMs, EpgType epgType,
            String embeddedEpgUrl, boolean useEmbeddedEpg, boolean autoRefreshConfig, String userAgent,
            String logoTemplate, String customHeadersRaw, PlayerBackend playerBackendType, SourceKind sourceKind,
            XtreamConfig xtreamConfig, int mask) {
        // Bits 0x8 through 0x4000 each select one field, from epgUrl onward in parameter order. No
        // bit is tested for id, name or m3uUrl, so they are always taken as passed. Example: mask
        // 0x208 sets 0x8 and 0x200, so epgUrl becomes null and userAgent becomes the empty string,
        // while every other argument is kept.
        this(id, name, m3uUrl,
                (mask & 0x8) != 0 ? null : epgUrl,
                (mask & 0x10) != 0 ? null : importedAtEpochMs,
                (mask & 0x20) != 0 ? EpgType.XMLTV : epgType,
                (mask & 0x40) != 0 ? null : embeddedEpgUrl,
                (mask & 0x80) != 0 ? true : useEmbeddedEpg,
                (mask & 0x100) != 0 ? true : autoRefreshConfig,
                (mask & 0x200) != 0 ? "" : userAgent,
                (mask & 0x400) != 0 ? "" : logoTemplate,
                (mask & 0x800) != 0 ? "" : customHeadersRaw,
                (mask & 0x1000) != 0 ? PlayerBackend.EXOPLAYER : playerBackendType,
                (mask & 0x2000) != 0 ? SourceKind.REMOTE_URL : sourceKind,
                (mask & 0x4000) != 0 ? null : xtreamConfig);
    }

    /** A source whose channels are fetched from a server (M3U URL or Xtream), not an imported file. */
    public boolean isRemote() {
        // Only LOCAL_FILE is excluded, so a null sourceKind counts as remote. A LOCAL_FILE source
        // with an xtreamConfig is not remote, even though its contentType is XTREAM.
        return sourceKind != SourceKind.LOCAL_FILE;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Playlist)) {
            return false;
        }
        Playlist p = (Playlist) other;
        // contentType is not compared, because two playlists with equal sourceKind and
        // xtreamConfig always derive the same one.
        return id.equals(p.id) && name.equals(p.name) && m3uUrl.equals(p.m3uUrl) && Objects.equals(epgUrl, p.epgUrl)
                && Objects.equals(importedAtEpochMs, p.importedAtEpochMs) && epgType == p.epgType
                && Objects.equals(embeddedEpgUrl, p.embeddedEpgUrl) && useEmbeddedEpg == p.useEmbeddedEpg
                && autoRefreshConfig == p.autoRefreshConfig && Objects.equals(userAgent, p.userAgent)
                && Objects.equals(logoTemplate, p.logoTemplate) && Objects.equals(customHeadersRaw, p.customHeadersRaw)
                && playerBackendType == p.playerBackendType && sourceKind == p.sourceKind
                && Objects.equals(xtreamConfig, p.xtreamConfig);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, m3uUrl, epgUrl, importedAtEpochMs, epgType, embeddedEpgUrl, useEmbeddedEpg,
                autoRefreshConfig, userAgent, logoTemplate, customHeadersRaw, playerBackendType, sourceKind, xtreamConfig);
    }

    @Override
    public String toString() {
        // Lists only id, name, both URLs, sourceKind and whether an Xtream config is present; the
        // other fields do not appear.
        return "Playlist(id=" + id + ", name=" + name + ", m3uUrl=" + m3uUrl + ", epgUrl=" + epgUrl
                + ", sourceKind=" + sourceKind + ", xtream=" + (xtreamConfig != null) + ")";
    }
}
