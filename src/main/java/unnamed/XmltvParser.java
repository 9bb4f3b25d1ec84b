/*
 * Streams an XMLTV document once, matching its channel elements to the given stored channels and
 * collecting each matched programme's start, stop and first title. It then emits ProgrammeEntry
 * rows grouped per channel. The input is sniffed for gzip before parsing. Lookup tables built from
 * the channel list feed the pull-parser loop, which carries the current channel and programme in
 * local variables from start tag to end tag. parseTime and nameKey normalise times and names on
 * both sides so that they compare equal.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads an XMLTV guide (plain or gzip) into programme entries of a source's channels. A programme
 * goes to the channel whose tvg-id equals its XMLTV channel id; otherwise to the channel whose
 * tvg-name or name equals one of that XMLTV channel's display names (case and spaces ignored).
 * Each channel's programmes are numbered by start time.
 */
public final class XmltvParser {
    /**
     * Covers only the fixed 14-digit local part; parseTime handles any offset after it separately.
     */
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss", Locale.ROOT);

    private XmltvParser() {
    }

    public static List<ProgrammeEntry> parse(InputStream raw, String sourceId, List<StoredChannel> channels)
            throws IOException, XmlPullParserException {
        InputStream in = new BufferedInputStream(raw);
        // The mark lets the two sniffed bytes be pushed back with reset, so whichever stream
        // parses next still starts at the first byte.
        in.mark(2);
        int magic1 = in.read();
        int magic2 = in.read();
        in.reset();
        // 0x1f 0x8b is the gzip header. Any other start, including an empty stream where read
        // gives -1, is parsed as plain XML.
        if (magic1 == 0x1f && magic2 == 0x8b) {
            in = new GZIPInputStream(in);
        }
        Map<String, String> byTvgId = new HashMap<>();
        Map<String, String> byName = new HashMap<>();
        // putIfAbsent keeps the first channel in list order when several share a tvg-id or a
        // normalised name. Both tvg-name and name go into one table, so either can be matched.
        for (StoredChannel channel : channels) {
            if (channel.tvgId != null) {
                byTvgId.putIfAbsent(channel.tvgId, channel.id);
            }
            if (channel.tvgName != null) {
                byName.putIfAbsent(nameKey(channel.tvgName), channel.id);
            }
            byName.putIfAbsent(nameKey(channel.name), channel.id);
        }

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        Map<String, String> xmltvToChannel = new HashMap<>();
        // Insertion order makes channels appear in the result in the order their first kept
        // programme was read. times and titles grow in step, so index i of one matches index i of
        // the other.
        Map<String, List<long[]>> times = new LinkedHashMap<>();
        Map<String, List<String>> titles = new HashMap<>();
        String xmltvChannel = null;
        String programmeChannel = null;
        long start = 0L;
        long stop = 0L;
        String title = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String tag = parser.getName();
                if ("channel".equals(tag)) {
                    xmltvChannel = parser.getAttributeValue(null, "id");
                    // A tvg-id match is recorded with put at the channel's start tag, before its
                    // display-names are read, so the later putIfAbsent calls cannot replace it.
                    if (xmltvChannel != null && byTvgId.containsKey(xmltvChannel)) {
                        xmltvToChannel.put(xmltvChannel, byTvgId.get(xmltvChannel));
                    }
                } else if ("display-name".equals(tag) && xmltvChannel != null) {
                    // Only display-names inside a channel element count, because xmltvChannel is
                    // cleared at its end tag. The first matching display-name wins. nextText
                    // consumes the text up to the closing tag.
                    String match = byName.get(nameKey(parser.nextText()));
                    if (match != null) {
                        xmltvToChannel.putIfAbsent(xmltvChannel, match);
                    }
                } else if ("programme".equals(tag)) {
                    // Each programme start tag resets the title, so a programme without a title
                    // element stores an empty string.
                    programmeChannel = parser.getAttributeValue(null, "channel");
                    start = parseTime(parser.getAttributeValue(null, "start"));
                    stop = parseTime(parser.getAttributeValue(null, "stop"));
                    title = null;
                } else if ("title".equals(tag) && programmeChannel != null && title == null) {
                    // The title == null guard keeps only the first title element of a programme.
                    title = parser.nextText().trim();
                }
            } else if (event == XmlPullParser.END_TAG) {
                String tag = parser.getName();
                if ("channel".equals(tag)) {
                    xmltvChannel = null;
                } else if ("programme".equals(tag) && programmeChannel != null) {
                    // Resolution order: first the mapping built from channel elements seen earlier
                    // in the stream, then the programme's channel attribute taken directly as a
                    // tvg-id, then as a normalised name.
                    String channelId = xmltvToChannel.get(programmeChannel);
                    if (channelId == null) {
                        channelId = byTvgId.get(programmeChannel);
                    }
                    if (channelId == null) {
                        channelId = byName.get(nameKey(programmeChannel));
                    }
                    // Programmes whose channel is unmatched, or whose start is missing or
                    // unreadable (parseTime gave 0), are dropped. An unreadable stop is kept as 0.
                    if (channelId != null && start > 0L) {
                        times.computeIfAbsent(channelId, k -> new ArrayList<>()).add(new long[]{start, stop});
                        titles.computeIfAbsent(channelId, k -> new ArrayList<>()).add(title == null ? "" : title);
                    }
                    programmeChannel = null;
                }
            }
        }

        List<ProgrammeEntry> result = new ArrayList<>();
        for (Map.Entry<String, List<long[]>> entry : times.entrySet()) {
            String channelId = entry.getKey();
            List<long[]> slots = entry.getValue();
            List<String> names = titles.get(channelId);
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < slots.size(); i++) {
                order.add(i);
            }
            // Sorting indexes keeps each slot paired with its title. The sort is stable, so equal
            // starts keep document order. E.g. starts 300, 100, 200 give order [1, 2, 0] and
            // positions 0, 1, 2 for 100, 200, 300.
            Collections.sort(order, Comparator.comparingLong(i -> slots.get(i)[0]));
            int position = 0;
            for (int i : order) {
                long[] slot = slots.get(i);
                result.add(new ProgrammeEntry(sourceId, channelId, position++, names.get(i), slot[0], slot[1]));
            }
        }
        return result;
    }

    /** "20240101120000 +0100" (offset optional, UTC without one) to epoch ms; 0 when unreadable. */
    static long parseTime(String value) {
        if (value == null) {
            return 0L;
        }
        String trimmed = value.trim();
        if (trimmed.length() < 14) {
            return 0L;
        }
        try {
            // The first 14 characters must form a valid local date-time; otherwise the parse
            // exception is caught below and 0 is returned.
            LocalDateTime local = LocalDateTime.parse(trimmed.substring(0, 14), XMLTV_TIME);
            String zone = trimmed.substring(14).trim();
            // A 5-character offset such as +0100 becomes +01:00 before ZoneOffset.of, so
            // 20240101120000 +0100 is 11:00 UTC. Other forms pass through unchanged, and anything
            // ZoneOffset rejects lands in the catch.
            ZoneOffset offset = zone.isEmpty() ? ZoneOffset.UTC : ZoneOffset.of(zone.length() == 5
                    ? zone.substring(0, 3) + ":" + zone.substring(3) : zone);
            return local.toInstant(offset).toEpochMilli();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    static String nameKey(String name) {
        // Strips every whitespace run and lowercases with Locale.ROOT, so "Nature 4K" and "nature
        // 4 k" both become "nature4k". null gives the empty string.
        return name == null ? "" : name.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }
}
