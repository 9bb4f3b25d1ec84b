package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Conversions between stored channels, listed channels (MediaLabel) and stored references. */
public final class ChannelMapper {
    /** The zone EPG times are shown in. */
    public static final ZoneId ZONE = ZoneId.systemDefault();

    private ChannelMapper() {
    }

    /** A stored channel as the app lists it; each stream URL becomes one line. */
    public static MediaLabel toMediaLabel(StoredChannel channel) {
        ArrayList<Programme> lines = new ArrayList<>();
        List<String> urls = channel.lines != null ? channel.lines : new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            lines.add(new Programme(url, urls.size() > 1 ? channel.name + " " + (i + 1) : channel.name, null, url, null));
        }
        ArrayList<ProgramSlot> slots = new ArrayList<>();
        if (channel.programmes != null) {
            for (ProgrammeEntry entry : channel.programmes) {
                slots.add(new ProgramSlot(entry.title, null, ZonedDateTime.ofInstant(Instant.ofEpochMilli(entry.startAtEpochMs), ZONE),
                        ZonedDateTime.ofInstant(Instant.ofEpochMilli(entry.stopAtEpochMs), ZONE)));
            }
        }
        String url = urls.isEmpty() ? null : urls.get(0);
        return new MediaLabel(channel.id, channel.name, channel.ownerSourceId, url, channel.group, channel.logo, url,
                channel.tvgId, channel.tvgId, channel.name, channel.group, channel.ownerSourceId + "\u001f" + channel.id,
                channel.number, lines, 0, slots, null, channel.catchup, channel.catchupSource);
    }

    /** The stored form of a listed channel (its lines' URLs in order). */
    public static StoredChannel toStoredChannel(MediaLabel label) {
        ArrayList<String> urls = new ArrayList<>();
        for (Programme line : label.lineList) {
            urls.add(line.url);
        }
        ArrayList<ProgrammeEntry> programmes = new ArrayList<>();
        int position = 0;
        for (ProgramSlot slot : label.programmes) {
            programmes.add(new ProgrammeEntry(label.sourceId, label.id, position++, slot.title, slot.start.toInstant().toEpochMilli(),
                    slot.end.toInstant().toEpochMilli()));
        }
        return new StoredChannel(label.sourceId, label.id, label.name, label.number != null ? label.number : 0, label.group,
                label.logoUrl, label.tvgId, label.name, urls, label.catchup, label.catchupSource, 0, programmes);
    }

    /**
     * The stream of a past programme: "append" adds catchup-source to the live URL, a catchup-source
     * is the URL itself, else ("shift") utc and lutc are added to the live URL. Placeholders
     * ({utc}/{start}, {utcend}/{end}, {lutc}/{now}, {duration}, {offset}, and {Y} {m} {d} {H} {M} {S}
     * of the start) take the programme's times; null when the channel has no catch-up.
     */
    public static String catchupUrl(MediaLabel label, ProgramSlot slot, long nowSeconds) {
        String live = label.url;
        if (live == null || (label.catchup == null && label.catchupSource == null)) {
            return null;
        }
        String url = "append".equals(label.catchup) && label.catchupSource != null ? live + label.catchupSource
                : label.catchupSource != null && !"shift".equals(label.catchup) ? label.catchupSource
                : live + (live.contains("?") ? "&" : "?") + "utc={utc}&lutc={lutc}";
        long start = slot.start.toEpochSecond();
        long end = slot.end.toEpochSecond();
        ZonedDateTime utc = slot.start.withZoneSameInstant(java.time.ZoneOffset.UTC);
        String[][] values = {{"utc", "start", "timestamp"}, {"utcend", "end"}, {"lutc", "now"}, {"duration"}, {"offset"},
                {"Y"}, {"m"}, {"d"}, {"H"}, {"M"}, {"S"}};
        String[] numbers = {String.valueOf(start), String.valueOf(end), String.valueOf(nowSeconds), String.valueOf(end - start),
                String.valueOf(nowSeconds - start), String.format("%04d", utc.getYear()), String.format("%02d", utc.getMonthValue()),
                String.format("%02d", utc.getDayOfMonth()), String.format("%02d", utc.getHour()), String.format("%02d", utc.getMinute()),
                String.format("%02d", utc.getSecond())};
        for (int i = 0; i < values.length; i++) {
            for (String name : values[i]) {
                url = url.replace("${" + name + "}", numbers[i]).replace("{" + name + "}", numbers[i]);
            }
        }
        return url;
    }

    /** The reference stored for favourites, hidden channels and the last channel. */
    public static UrlEntry toEntry(MediaLabel label) {
        return new UrlEntry(label.id, label.name != null ? label.name : "", label.url != null ? label.url : "",
                label.sourceId != null ? label.sourceId : "");
    }

    /** Whether a stored reference names this channel (same channel id in the same source). */
    public static boolean matches(UrlEntry entry, MediaLabel label) {
        return Intrinsics.areEqual(entry.id, label.id) && Intrinsics.areEqual(entry.type, label.sourceId != null ? label.sourceId : "");
    }

    /** The channel with the line at index selected. */
    public static MediaLabel withProgramme(MediaLabel label, Programme line, int index) {
        return label.withSelectedLine(index);
    }

    /** A one-line summary of a source's load state. */
    public static String map(ChannelState state) {
        return state.message != null ? state.message : String.valueOf(state.status);
    }
}
