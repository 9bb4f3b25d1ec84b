/*
 * Runs the M3U playlist path end to end. A local HTTP server serves a fixed playlist,
 * ChannelSourceLoader fetches it for a Playlist source and returns StoredChannels, and the
 * assertions pin how entries are merged, named, grouped and numbered. A second test passes the
 * same text straight to M3uParser to read the guide URL from the header line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class M3uParserTest {
    /**
     * Four entries, and two of them share tvg-id news.uk, so they are expected to merge into one
     * channel with two lines. The last entry has no tvg-id and takes its group from an EXTGRP
     * line.
     */
    private static final String PLAYLIST = "#EXTM3U url-tvg=\"http://127.0.0.1/guide.xml.gz\"\n"
            + "#EXTINF:-1 tvg-id=\"news.uk\" tvg-name=\"News HD\" tvg-logo=\"http://l/news.png\" group-title=\"News\""
            + " catchup=\"default\" catchup-source=\"?utc={utc}\" catchup-days=\"3\",News, Live\n"
            + "http://a/news1.m3u8\n"
            + "#EXTINF:-1 tvg-id=\"sport\" tvg-chno=\"7\" group-title=\"Sport\",Sport 1\n"
            + "#EXTVLCOPT:http-user-agent=x\n"
            + "http://a/sport.ts\n"
            + "#EXTINF:-1 tvg-id=\"news.uk\" group-title=\"News\",News backup\n"
            + "http://b/news2.m3u8\n"
            + "#EXTINF:-1,Plain\n"
            + "#EXTGRP:Misc\n"
            + "http://a/plain.ts\n";

    @Test
    public void playlistServedOverHttpLoadsIntoChannelsLinesAndGroups() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back from getAddress when the URL is
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.m3u", exchange -> {
            byte[] body = PLAYLIST.getBytes(StandardCharsets.UTF_8);
            // The server answers 403 unless the request carries the user agent set on the Playlist
            // below, so a load that drops that header fails the test.
            boolean agentSent = "xptv-test".equals(exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.sendResponseHeaders(agentSent ? 200 : 403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u";
            Playlist playlist = new Playlist("s1", "Test", url, null, null, null, null, false, false, "xptv-test", null, null,
                    null, null, null, 0x2000 | 0x1000 | 0x20);
            List<StoredChannel> channels = new ChannelSourceLoader(RuntimeEnvironment.getApplication(), null).load(playlist);

            // Four entries collapse to three channels because both news.uk entries become one.
            assertEquals(3, channels.size());
            StoredChannel news = channels.get(0);
            assertEquals("news.uk", news.id);
            // The display name is everything after the comma that ends the attributes, so the
            // comma inside the name survives.
            assertEquals("News, Live", news.name);
            assertEquals("News HD", news.tvgName);
            assertEquals("http://l/news.png", news.logo);
            assertEquals("News", news.group);
            // Lines keep playlist order: the first news entry's URL, then the backup's.
            assertEquals(Arrays.asList("http://a/news1.m3u8", "http://b/news2.m3u8"), news.lines);
            assertEquals("default", news.catchup);
            assertEquals("?utc={utc}", news.catchupSource);
            assertEquals(3, news.catchupDays);
            assertEquals(1, news.number);
            assertEquals("s1", news.ownerSourceId);

            StoredChannel sport = channels.get(1);
            // tvg-chno 7 sets the number, and the EXTVLCOPT line between the EXTINF line and the
            // URL does not break the entry.
            assertEquals(7, sport.number);
            assertEquals("Sport", sport.group);
            assertNull(sport.catchup);

            StoredChannel plain = channels.get(2);
            // With no tvg-id, the id falls back to the display name.
            assertEquals("Plain", plain.id);
            assertEquals("Misc", plain.group);
            // Number 3 is the channel's position among the merged channels; the sport channel's
            // explicit 7 does not shift it to 8.
            assertEquals(3, plain.number);
        } finally {
            // stop(0) closes the server at once, even when an assertion has failed.
            server.stop(0);
        }
    }

    @Test
    public void headerGuideUrlIsRead() {
        M3uParser parser = new M3uParser("s1");
        parser.parse(PLAYLIST);
        // headerEpgUrl comes from the url-tvg attribute on the EXTM3U line.
        assertEquals("http://127.0.0.1/guide.xml.gz", parser.headerEpgUrl);
    }
}
