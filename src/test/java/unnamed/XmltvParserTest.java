/*
 * Gzips a small XMLTV guide and passes the stream, with two StoredChannels, to XmltvParser.parse.
 * It then checks which programmes are kept, which channel ids they map to, and how their times and
 * positions come out. Channels match by tvg-id, or by display name when the tvg-id is null, and
 * guide channels that match neither are dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmltvParserTest {
    /**
     * Second is listed before First but starts later, and the channel other matches no
     * StoredChannel.
     */
    private static final String GUIDE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>"
            + "<channel id=\"news.uk\"><display-name>Whatever</display-name></channel>"
            + "<channel id=\"x-42\"><display-name>Sport One</display-name></channel>"
            + "<channel id=\"other\"><display-name>Unknown</display-name></channel>"
            + "<programme start=\"20240101130000 +0100\" stop=\"20240101140000 +0100\" channel=\"news.uk\">"
            + "<title>Second</title></programme>"
            + "<programme start=\"20240101100000 +0000\" stop=\"20240101120000 +0000\" channel=\"news.uk\">"
            + "<title lang=\"en\">First &amp; foremost</title><desc>d</desc></programme>"
            + "<programme start=\"20240101100000\" stop=\"20240101110000\" channel=\"x-42\"><title>Match</title></programme>"
            + "<programme start=\"20240101100000 +0000\" stop=\"20240101110000 +0000\" channel=\"other\"><title>Lost</title></programme>"
            + "</tv>";

    /**
     * Builds a channel of source s1 with one line; only the id, name and tvgId vary.
     */
    private static StoredChannel channel(String id, String name, String tvgId) {
        return new StoredChannel("s1", id, name, 1, "", null, tvgId, null, Collections.singletonList("http://a/" + id),
                null, null, 0, Collections.emptyList());
    }

    @Test
    public void gzipGuideMatchesChannelsByTvgIdOrNameInStartOrder() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The parser gets gzip bytes, so it has to detect and unpack the compression itself.
        try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
            gz.write(GUIDE.getBytes(StandardCharsets.UTF_8));
        }
        // c2 has no tvg-id and a lower-case name, so it can match x-42 only through the display
        // name Sport One, ignoring case.
        List<StoredChannel> channels = Arrays.asList(channel("c1", "News", "news.uk"), channel("c2", "sport one", null));

        List<ProgrammeEntry> programmes = XmltvParser.parse(new ByteArrayInputStream(bytes.toByteArray()), "s1", channels);

        // Three programmes remain, because Lost, on the unmatched channel, is dropped.
        assertEquals(3, programmes.size());
        ProgrammeEntry first = programmes.get(0);
        assertEquals("c1", first.channelId);
        // The &amp; entity is decoded.
        assertEquals("First & foremost", first.title);
        assertEquals(0, first.position);
        // The 10:00 +0000 start gives 1704103200000, and the 12:00 stop gives 1704110400000,
        // 7200000 ms later.
        assertEquals(1704103200000L, first.startAtEpochMs);
        assertEquals(1704110400000L, first.stopAtEpochMs);
        ProgrammeEntry second = programmes.get(1);
        assertEquals("Second", second.title);
        assertEquals(1, second.position);
        // 13:00 at +0100 is 12:00 UTC, so Second starts exactly when First stops, sorts after it
        // and gets position 1.
        assertEquals(1704110400000L, second.startAtEpochMs);
        ProgrammeEntry match = programmes.get(2);
        // This programme matched by display name, so its channel id is c2.
        assertEquals("c2", match.channelId);
        assertEquals("Match", match.title);
        assertEquals("s1", match.ownerSourceId);
    }
}
