/*
 * Immutable snapshot of the stored config row whose equality, hash and text form cover all 24
 * fields. Settings with a fixed set of choices are held as the stored text, not as enum values, so
 * they compare and hash as strings.
 */
package unnamed;

import java.util.Objects;

/**
 * The stored config row (table playback_state, id 0), as ValueMapper 28 reads it.
 */
public final class AppConfig {
    /**
     * The row's key; AppDao writes the config row with id 0.
     */
    public final int id;
    public final String epgSourceName;
    public final boolean streamLogos;
    public final boolean streamNumbers;
    public final boolean timeshiftFeatures;
    public final boolean channelLoop;
    public final boolean autoUpdate;
    public final String epgMode;
    public final String timeFormat;
    public final String overlayPosition;
    public final String mainListType;
    public final String mainListUrl;
    public final String mainListId;
    public final String mainListName;
    public final boolean defaultEpgEnabled;
    public final String defaultEpgUrl;
    /**
     * Kept as a long, and equals compares it with == like the other primitive fields.
     */
    public final long refreshPeriodMs;
    public final boolean adjacentChannelPreloadEnabled;
    public final String epgSchedulerMode;
    public final boolean backgroundScaleEnabled;
    public final String updateMode;
    public final boolean wifiRestrict;
    public final String updateProtocol;
    /**
     * The key bindings as stored JSON text; two configs are equal only if this text matches
     * character for character, so the same bindings written in another order compare unequal.
     */
    public final String keyBindingsJson;

    /**
     * Stores each argument as given, with no null checks and no copying.
     */
    public AppConfig(int id, String epgSourceName, boolean streamLogos, boolean streamNumbers, boolean timeshiftFeatures, boolean channelLoop, boolean autoUpdate, String epgMode, String timeFormat, String overlayPosition, String mainListType, String mainListUrl, String mainListId, String mainListName, boolean defaultEpgEnabled, String defaultEpgUrl, long refreshPeriodMs, boolean adjacentChannelPreloadEnabled, String epgSchedulerMode, boolean backgroundScaleEnabled, String updateMode, boolean wifiRestrict, String updateProtocol, String keyBindingsJson) {
        this.id = id;
        this.epgSourceName = epgSourceName;
        this.streamLogos = streamLogos;
        this.streamNumbers = streamNumbers;
        this.timeshiftFeatures = timeshiftFeatures;
        this.channelLoop = channelLoop;
        this.autoUpdate = autoUpdate;
        this.epgMode = epgMode;
        this.timeFormat = timeFormat;
        this.overlayPosition = overlayPosition;
        this.mainListType = mainListType;
        this.mainListUrl = mainListUrl;
        this.mainListId = mainListId;
        this.mainListName = mainListName;
        this.defaultEpgEnabled = defaultEpgEnabled;
        this.defaultEpgUrl = defaultEpgUrl;
        this.refreshPeriodMs = refreshPeriodMs;
        this.adjacentChannelPreloadEnabled = adjacentChannelPreloadEnabled;
        this.epgSchedulerMode = epgSchedulerMode;
        this.backgroundScaleEnabled = backgroundScaleEnabled;
        this.updateMode = updateMode;
        this.wifiRestrict = wifiRestrict;
        this.updateProtocol = updateProtocol;
        this.keyBindingsJson = keyBindingsJson;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any object that is not an AppConfig is unequal; the class is final, so no subclass can
        // be equal.
        if (!(other instanceof AppConfig)) return false;
        AppConfig o = (AppConfig) other;
        // Strings are compared with Objects.equals, so two null values count as equal and a null
        // never equals a non-null string.
        return id == o.id
                && Objects.equals(epgSourceName, o.epgSourceName)
                && streamLogos == o.streamLogos
                && streamNumbers == o.streamNumbers
                && timeshiftFeatures == o.timeshiftFeatures
                && channelLoop == o.channelLoop
                && autoUpdate == o.autoUpdate
                && Objects.equals(epgMode, o.epgMode)
                && Objects.equals(timeFormat, o.timeFormat)
                && Objects.equals(overlayPosition, o.overlayPosition)
                && Objects.equals(mainListType, o.mainListType)
                && Objects.equals(mainListUrl, o.mainListUrl)
                && Objects.equals(mainListId, o.mainListId)
                && Objects.equals(mainListName, o.mainListName)
                && defaultEpgEnabled == o.defaultEpgEnabled
                && Objects.equals(defaultEpgUrl, o.defaultEpgUrl)
                && refreshPeriodMs == o.refreshPeriodMs
                && adjacentChannelPreloadEnabled == o.adjacentChannelPreloadEnabled
                && Objects.equals(epgSchedulerMode, o.epgSchedulerMode)
                && backgroundScaleEnabled == o.backgroundScaleEnabled
                && Objects.equals(updateMode, o.updateMode)
                && wifiRestrict == o.wifiRestrict
                && Objects.equals(updateProtocol, o.updateProtocol)
                && Objects.equals(keyBindingsJson, o.keyBindingsJson);
    }

    @Override
    public int hashCode() {
        // Hashes the same 24 fields that equals compares, so equal configs always give equal
        // hashes; Objects.hash boxes every field into a new array on each call.
        return Objects.hash(id, epgSourceName, streamLogos, streamNumbers, timeshiftFeatures, channelLoop, autoUpdate, epgMode, timeFormat, overlayPosition, mainListType, mainListUrl, mainListId, mainListName, defaultEpgEnabled, defaultEpgUrl, refreshPeriodMs, adjacentChannelPreloadEnabled, epgSchedulerMode, backgroundScaleEnabled, updateMode, wifiRestrict, updateProtocol, keyBindingsJson);
    }

    @Override
    public String toString() {
        // Lists every field by name in declaration order, writing null fields as null.
        return "AppConfig(" + "id=" + id + ", " + "epgSourceName=" + epgSourceName + ", " + "streamLogos=" + streamLogos + ", " + "streamNumbers=" + streamNumbers + ", " + "timeshiftFeatures=" + timeshiftFeatures + ", " + "channelLoop=" + channelLoop + ", " + "autoUpdate=" + autoUpdate + ", " + "epgMode=" + epgMode + ", " + "timeFormat=" + timeFormat + ", " + "overlayPosition=" + overlayPosition + ", " + "mainListType=" + mainListType + ", " + "mainListUrl=" + mainListUrl + ", " + "mainListId=" + mainListId + ", " + "mainListName=" + mainListName + ", " + "defaultEpgEnabled=" + defaultEpgEnabled + ", " + "defaultEpgUrl=" + defaultEpgUrl + ", " + "refreshPeriodMs=" + refreshPeriodMs + ", " + "adjacentChannelPreloadEnabled=" + adjacentChannelPreloadEnabled + ", " + "epgSchedulerMode=" + epgSchedulerMode + ", " + "backgroundScaleEnabled=" + backgroundScaleEnabled + ", " + "updateMode=" + updateMode + ", " + "wifiRestrict=" + wifiRestrict + ", " + "updateProtocol=" + updateProtocol + ", " + "keyBindingsJson=" + keyBindingsJson + ")";
    }
}
