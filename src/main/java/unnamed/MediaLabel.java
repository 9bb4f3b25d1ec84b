package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel as the app lists and plays it: identity within its source, display fields, its stream
 * lines (variants) with the selected one, and its EPG programme slots.
 */
public final class MediaLabel {
    public final String id;
    public final String name;
    public final String sourceId;
    public final String contentKey;
    public final String group;
    public final String logoUrl;
    public final String url;
    public final String epgId;
    public final String tvgId;
    public final String title;
    public final String subtitle;
    public final String key;
    public final Integer number;
    // The stream lines (variants) of the channel; selectedLine indexes into it.
    public final List<Programme> lineList;
    public final int selectedLine;
    // EPG programme slots, oldest first.
    public final List<ProgramSlot> programmes;
    public final ChannelMetadata channelMetadata;
    // A channel with several lines gets a switch watchdog that fails over to the next line.
    public final boolean needsSwitchTimeout;
    // The playlist's catch-up mode and URL template (M3U catchup and catchup-source), or null.
    public final String catchup;
    public final String catchupSource;

    public MediaLabel(String id, String name, String sourceId, String contentKey, String group, String logoUrl, String url,
            String epgId, String tvgId, String title, String subtitle, String key, Integer number, List<Programme> lineList,
            int selectedLine, List<ProgramSlot> programmes, ChannelMetadata channelMetadata) {
        this(id, name, sourceId, contentKey, group, logoUrl, url, epgId, tvgId, title, subtitle, key, number, lineList, selectedLine,
                programmes, channelMetadata, null, null);
    }

    public MediaLabel(String id, String name, String sourceId, String contentKey, String group, String logoUrl, String url,
            String epgId, String tvgId, String title, String subtitle, String key, Integer number, List<Programme> lineList,
            int selectedLine, List<ProgramSlot> programmes, ChannelMetadata channelMetadata, String catchup, String catchupSource) {
        this.catchup = catchup;
        this.catchupSource = catchupSource;
        this.id = id;
        this.name = name;
        this.sourceId = sourceId;
        this.contentKey = contentKey;
        this.group = group;
        this.logoUrl = logoUrl;
        this.url = url;
        this.epgId = epgId;
        this.tvgId = tvgId;
        this.title = title;
        this.subtitle = subtitle;
        this.key = key;
        this.number = number;
        this.lineList = lineList != null ? lineList : new ArrayList<>();
        this.selectedLine = selectedLine;
        this.programmes = programmes != null ? programmes : new ArrayList<>();
        this.channelMetadata = channelMetadata != null ? channelMetadata : new ChannelMetadata(null);
        this.needsSwitchTimeout = this.lineList.size() > 1;
    }

    /** A copy of the stream lines. */
    public final ArrayList lines() {
        return new ArrayList<>(this.lineList);
    }

    public final ArrayList getLines() {
        return lines();
    }

    public final int selectedLineIndex() {
        return this.selectedLine;
    }

    public final int getCurrentIndex() {
        return this.selectedLine;
    }

    /** The selected line, or null when the channel has none. */
    public final Programme getProgramme() {
        return this.selectedLine >= 0 && this.selectedLine < this.lineList.size() ? this.lineList.get(this.selectedLine) : null;
    }

    public final ChannelMetadata metadata() {
        return this.channelMetadata;
    }

    /** The same channel with another line selected. */
    public final MediaLabel withSelectedLine(int index) {
        return new MediaLabel(id, name, sourceId, contentKey, group, logoUrl, url, epgId, tvgId, title, subtitle, key, number,
                lineList, index, programmes, channelMetadata, catchup, catchupSource);
    }

    /** The same channel with other EPG slots. */
    public final MediaLabel withProgrammes(List<ProgramSlot> slots) {
        return new MediaLabel(id, name, sourceId, contentKey, group, logoUrl, url, epgId, tvgId, title, subtitle, key, number,
                lineList, selectedLine, slots, channelMetadata, catchup, catchupSource);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MediaLabel)) return false;
        MediaLabel o = (MediaLabel) other;
        return java.util.Objects.equals(id, o.id) && java.util.Objects.equals(sourceId, o.sourceId)
                && java.util.Objects.equals(url, o.url) && java.util.Objects.equals(name, o.name)
                && selectedLine == o.selectedLine && lineList.equals(o.lineList) && programmes.equals(o.programmes);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, sourceId, url, name, selectedLine);
    }

    @Override
    public String toString() {
        return "MediaLabel(id=" + id + ", name=" + name + ", sourceId=" + sourceId + ", url=" + url + ")";
    }
}
