/*
 * Immutable snapshot of one source's load, EPG and scan progress: counts, timestamps, URLs, status
 * values, error text and retry tallies. An update builds a new state with copy, which takes each
 * field either from the old state or from its argument, as chosen by a bit mask. equals, hashCode
 * and toString cover all 26 fields, so a change to any field gives an unequal state.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * Per-source load state, kept in the engine's sourceStates.byId (26 fields).
 */
public final class ChannelState {
    /**
     * Field order is the contract: it fixes the constructor's parameter order and copy's bit
     * positions, with sourceId at bit 0x1 and scanStartedAt at 0x2000000. Keep fields,
     * constructor, copy, equals, hashCode and toString aligned when adding or moving one.
     */
    public final String sourceId;
    public final int revision;
    /**
     * loadedAt, epgLoadedAt and scanStartedAt are boxed Longs and may be null; equals compares
     * them with Objects.equals, so null matches only null.
     */
    public final Long loadedAt;
    public final String name;
    public final int channelCount;
    public final int groupCount;
    public final String url;
    public final String epgUrl;
    public final ScanStatus scanStatus;
    public final PreviewStatus previewStatus;
    public final String errorType;
    /**
     * groups is a raw List stored as given, not copied; equals and hashCode use its list equality,
     * so mutating the list after construction changes this state's hash.
     */
    public final List groups;
    public final int programmeChannelCount;
    public final int programmeCount;
    public final int scannedChannels;
    public final int scanTotal;
    public final Long epgLoadedAt;
    public final String loadedEpgUrl;
    public final LoadStage loadStage;
    public final EpgStatus status;
    public final String message;
    public final int previewCount;
    public final int previewTotal;
    public final int failedCount;
    public final int retryCount;
    public final Long scanStartedAt;

    /**
     * Takes every field positionally with no checks or defaults; any reference field may be null.
     */
    public ChannelState(String sourceId, int revision, Long loadedAt, String name, int channelCount, int groupCount, String url, String epgUrl, ScanStatus scanStatus, PreviewStatus previewStatus, String errorType, List groups, int programmeChannelCount, int programmeCount, int scannedChannels, int scanTotal, Long epgLoadedAt, String loadedEpgUrl, LoadStage loadStage, EpgStatus status, String message, int previewCount, int previewTotal, int failedCount, int retryCount, Long scanStartedAt) {
        this.sourceId = sourceId;
        this.revision = revision;
        this.loadedAt = loadedAt;
        this.name = name;
        this.channelCount = channelCount;
        this.groupCount = groupCount;
        this.url = url;
        this.epgUrl = epgUrl;
        this.scanStatus = scanStatus;
        this.previewStatus = previewStatus;
        this.errorType = errorType;
        this.groups = groups;
        this.programmeChannelCount = programmeChannelCount;
        this.programmeCount = programmeCount;
        this.scannedChannels = scannedChannels;
        this.scanTotal = scanTotal;
        this.epgLoadedAt = epgLoadedAt;
        this.loadedEpgUrl = loadedEpgUrl;
        this.loadStage = loadStage;
        this.status = status;
        this.message = message;
        this.previewCount = previewCount;
        this.previewTotal = previewTotal;
        this.failedCount = failedCount;
        this.retryCount = retryCount;
        this.scanStartedAt = scanStartedAt;
    }

    // Positional copy: bit i of the masks (mask0 holds bits 0-31, mask1 32-63, ...) set keeps
    // state's value for field i, a clear bit takes the argument.
    public static ChannelState copy(ChannelState state, String sourceId, int revision, Long loadedAt, String name, int channelCount, int groupCount, String url, String epgUrl, ScanStatus scanStatus, PreviewStatus previewStatus, String errorType, List groups, int programmeChannelCount, int programmeCount, int scannedChannels, int scanTotal, Long epgLoadedAt, String loadedEpgUrl, LoadStage loadStage, EpgStatus status, String message, int previewCount, int previewTotal, int failedCount, int retryCount, Long scanStartedAt, int mask0) {
        // Only bits 0x1 through 0x2000000 are read, so higher bits have no effect. Example:
        // 0x3FFFFFF keeps every old value, and 0 builds the state purely from the arguments. To
        // change only message (bit 0x100000), pass 0x3FFFFFF & ~0x100000 = 0x3EFFFFF with the new
        // message; every other argument is then ignored but must still be supplied.
        return new ChannelState(
                (mask0 & 0x1) != 0 ? state.sourceId : sourceId,
                (mask0 & 0x2) != 0 ? state.revision : revision,
                (mask0 & 0x4) != 0 ? state.loadedAt : loadedAt,
                (mask0 & 0x8) != 0 ? state.name : name,
                (mask0 & 0x10) != 0 ? state.channelCount : channelCount,
                (mask0 & 0x20) != 0 ? state.groupCount : groupCount,
                (mask0 & 0x40) != 0 ? state.url : url,
                (mask0 & 0x80) != 0 ? state.epgUrl : epgUrl,
                (mask0 & 0x100) != 0 ? state.scanStatus : scanStatus,
                (mask0 & 0x200) != 0 ? state.previewStatus : previewStatus,
                (mask0 & 0x400) != 0 ? state.errorType : errorType,
                (mask0 & 0x800) != 0 ? state.groups : groups,
                (mask0 & 0x1000) != 0 ? state.programmeChannelCount : programmeChannelCount,
                (mask0 & 0x2000) != 0 ? state.programmeCount : programmeCount,
                (mask0 & 0x4000) != 0 ? state.scannedChannels : scannedChannels,
                (mask0 & 0x8000) != 0 ? state.scanTotal : scanTotal,
                (mask0 & 0x10000) != 0 ? state.epgLoadedAt : epgLoadedAt,
                (mask0 & 0x20000) != 0 ? state.loadedEpgUrl : loadedEpgUrl,
                (mask0 & 0x40000) != 0 ? state.loadStage : loadStage,
                (mask0 & 0x80000) != 0 ? state.status : status,
                (mask0 & 0x100000) != 0 ? state.message : message,
                (mask0 & 0x200000) != 0 ? state.previewCount : previewCount,
                (mask0 & 0x400000) != 0 ? state.previewTotal : previewTotal,
                (mask0 & 0x800000) != 0 ? state.failedCount : failedCount,
                (mask0 & 0x1000000) != 0 ? state.retryCount : retryCount,
                (mask0 & 0x2000000) != 0 ? state.scanStartedAt : scanStartedAt);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChannelState)) return false;
        ChannelState o = (ChannelState) other;
        // Primitive counters are compared with ==, references and boxed values with
        // Objects.equals, so a null timestamp never equals a set one.
        return Objects.equals(sourceId, o.sourceId)
                && revision == o.revision
                && Objects.equals(loadedAt, o.loadedAt)
                && Objects.equals(name, o.name)
                && channelCount == o.channelCount
                && groupCount == o.groupCount
                && Objects.equals(url, o.url)
                && Objects.equals(epgUrl, o.epgUrl)
                && Objects.equals(scanStatus, o.scanStatus)
                && Objects.equals(previewStatus, o.previewStatus)
                && Objects.equals(errorType, o.errorType)
                && Objects.equals(groups, o.groups)
                && programmeChannelCount == o.programmeChannelCount
                && programmeCount == o.programmeCount
                && scannedChannels == o.scannedChannels
                && scanTotal == o.scanTotal
                && Objects.equals(epgLoadedAt, o.epgLoadedAt)
                && Objects.equals(loadedEpgUrl, o.loadedEpgUrl)
                && Objects.equals(loadStage, o.loadStage)
                && Objects.equals(status, o.status)
                && Objects.equals(message, o.message)
                && previewCount == o.previewCount
                && previewTotal == o.previewTotal
                && failedCount == o.failedCount
                && retryCount == o.retryCount
                && Objects.equals(scanStartedAt, o.scanStartedAt);
    }

    @Override
    public int hashCode() {
        // Hashes the same 26 fields as equals, with the ints boxed, so equal states hash alike.
        return Objects.hash(sourceId, revision, loadedAt, name, channelCount, groupCount, url, epgUrl, scanStatus, previewStatus, errorType, groups, programmeChannelCount, programmeCount, scannedChannels, scanTotal, epgLoadedAt, loadedEpgUrl, loadStage, status, message, previewCount, previewTotal, failedCount, retryCount, scanStartedAt);
    }

    @Override
    public String toString() {
        // Prints every field, url, epgUrl and message included, so logging a state writes those
        // strings out in full.
        return "ChannelState(" + "sourceId=" + sourceId + ", " + "revision=" + revision + ", " + "loadedAt=" + loadedAt + ", " + "name=" + name + ", " + "channelCount=" + channelCount + ", " + "groupCount=" + groupCount + ", " + "url=" + url + ", " + "epgUrl=" + epgUrl + ", " + "scanStatus=" + scanStatus + ", " + "previewStatus=" + previewStatus + ", " + "errorType=" + errorType + ", " + "groups=" + groups + ", " + "programmeChannelCount=" + programmeChannelCount + ", " + "programmeCount=" + programmeCount + ", " + "scannedChannels=" + scannedChannels + ", " + "scanTotal=" + scanTotal + ", " + "epgLoadedAt=" + epgLoadedAt + ", " + "loadedEpgUrl=" + loadedEpgUrl + ", " + "loadStage=" + loadStage + ", " + "status=" + status + ", " + "message=" + message + ", " + "previewCount=" + previewCount + ", " + "previewTotal=" + previewTotal + ", " + "failedCount=" + failedCount + ", " + "retryCount=" + retryCount + ", " + "scanStartedAt=" + scanStartedAt + ")";
    }
}
