/*
 * Parses M3U text in one pass, keeping the attributes, name and group of the latest #EXTINF and
 * #EXTGRP lines pending until the next non-comment line, the URL, uses them up. Each URL is added
 * to a Builder keyed by tvg-id or else by name in a LinkedHashMap, so channels keep the order in
 * which each first appears. Each Builder then becomes a StoredChannel. headerEpgUrl is set only
 * when an #EXTM3U line is seen, so it is read after parse and keeps an earlier value if the text
 * has no header.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses an M3U playlist. Each #EXTINF line gives the next URL line its attributes (tvg-id,
 * tvg-name, tvg-logo, group-title, tvg-chno, catchup, catchup-source, catchup-days) and its name
 * (after the first comma outside quotes). Entries naming the same channel (same tvg-id, else the
 * same name) become one channel whose lines are their URLs in playlist order.
 */
public final class M3uParser {
    /**
     * Matches key="value" pairs such as tvg-id="one" group-title="News"; an unquoted value is not
     * picked up, and a value cannot contain a double quote.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z0-9_-]+)=\"([^\"]*)\"");

    public final String sourceId;
    /** The guide URL of the #EXTM3U header (url-tvg or x-tvg-url), or null. */
    public String headerEpgUrl;

    public M3uParser(String sourceId) {
        this.sourceId = sourceId;
    }

    public List<StoredChannel> parse(String text) {
        Map<String, Builder> channels = new LinkedHashMap<>();
        Map<String, String> attributes = null;
        String name = null;
        String group = null;
        for (String raw : text.split("\r\n|\r|\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#EXTM3U")) {
                Map<String, String> header = attributesOf(line);
                // When url-tvg is present, it wins even if blank, and then gives null without
                // x-tvg-url being consulted.
                headerEpgUrl = blankToNull(header.containsKey("url-tvg") ? header.get("url-tvg") : header.get("x-tvg-url"));
            } else if (line.startsWith("#EXTINF")) {
                attributes = attributesOf(line);
                name = titleOf(line);
                // The group is reset here, so an #EXTGRP line counts only when it comes after its
                // #EXTINF.
                group = null;
            } else if (line.startsWith("#EXTGRP:")) {
                group = line.substring("#EXTGRP:".length()).trim();
            } else if (!line.startsWith("#")) {
                if (attributes == null) {
                    // A bare URL without #EXTINF is a channel named by its URL.
                    attributes = Collections.emptyMap();
                    name = line;
                }
                String tvgId = attributes.getOrDefault("tvg-id", "").trim();
                // An #EXTINF with no comma gives an empty name; then tvg-name is used, and failing
                // that, the URL.
                String channelName = name.isEmpty() ? attributes.getOrDefault("tvg-name", line) : name;
                // The prefixes keep an id from matching a name. Entries with the same tvg-id merge
                // even when their names differ, and the first entry's name, attributes and group
                // are kept.
                String key = tvgId.isEmpty() ? "name:" + channelName : "id:" + tvgId;
                Builder builder = channels.get(key);
                if (builder == null) {
                    // A group-title attribute takes precedence over an #EXTGRP line.
                    String groupTitle = attributes.getOrDefault("group-title", group == null ? "" : group).trim();
                    builder = new Builder(tvgId.isEmpty() ? channelName : tvgId, channelName, attributes, groupTitle,
                            channels.size() + 1);
                    channels.put(key, builder);
                }
                builder.lines.add(line);
                // The pending state is cleared so that a following URL without its own #EXTINF
                // becomes a separate bare channel.
                attributes = null;
                name = null;
                group = null;
            }
        }
        List<StoredChannel> result = new ArrayList<>(channels.size());
        for (Builder b : channels.values()) {
            result.add(b.build(sourceId));
        }
        return result;
    }

    static Map<String, String> attributesOf(String line) {
        Map<String, String> map = new LinkedHashMap<>();
        Matcher m = ATTRIBUTE.matcher(line);
        while (m.find()) {
            // Keys are lowercased, so TVG-ID and tvg-id are the same key; a repeated key keeps its
            // last value.
            map.put(m.group(1).toLowerCase(), m.group(2));
        }
        return map;
    }

    /** The text after the first comma outside double quotes (the name may itself hold commas). */
    static String titleOf(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                // For #EXTINF:-1 tvg-name="A, B",News, HD the comma inside quotes is skipped and
                // the result is "News, HD".
                return line.substring(i + 1).trim();
            }
        }
        return "";
    }

    static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static final class Builder {
        final String id;
        final String name;
        final Map<String, String> attributes;
        final String group;
        final int position;
        final List<String> lines = new ArrayList<>();

        Builder(String id, String name, Map<String, String> attributes, String group, int position) {
            this.id = id;
            this.name = name;
            this.attributes = attributes;
            this.group = group;
            this.position = position;
        }

        StoredChannel build(String sourceId) {
            // A numeric tvg-chno replaces the position: "12" gives 12, while "12a" or a missing
            // value keeps the position.
            int number = position;
            String chno = attributes.get("tvg-chno");
            if (chno != null) {
                try {
                    number = Integer.parseInt(chno.trim());
                } catch (NumberFormatException ignored) {
                    number = position;
                }
            }
            // catchup-days that is missing or not a number gives 0.
            int days = 0;
            String catchupDays = attributes.get("catchup-days");
            if (catchupDays != null) {
                try {
                    days = Integer.parseInt(catchupDays.trim());
                } catch (NumberFormatException ignored) {
                    days = 0;
                }
            }
            return new StoredChannel(sourceId, id, name, number, group, blankToNull(attributes.get("tvg-logo")),
                    blankToNull(attributes.get("tvg-id")), blankToNull(attributes.get("tvg-name")),
                    Collections.unmodifiableList(lines), blankToNull(attributes.get("catchup")),
                    blankToNull(attributes.get("catchup-source")), days, Collections.emptyList());
        }
    }
}
