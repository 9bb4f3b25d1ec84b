package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.ContentType;
import unnamed.MobileSection;
import unnamed.PlayerEngine;
import unnamed.PlayerOverlay;
import unnamed.Playlist;
import unnamed.SourceRepository;

/** EPG: the source's XMLTV loads, the guide lists the channel's programmes, a past one plays as catch-up, return to live. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EpgJobTest {
    private static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static String programme(ZonedDateTime start, ZonedDateTime stop, String title) {
        return "<programme start=\"" + start.format(XMLTV) + " +0000\" stop=\"" + stop.format(XMLTV) + " +0000\" channel=\"one\"><title>"
                + title + "</title></programme>";
    }

    /** A served body that records each request for it. */
    private static Object recorded(List<String> requests, String name) {
        return new Object() {
            @Override
            public String toString() {
                requests.add(name);
                return "x";
            }
        };
    }

    @Test
    public void guideLoadsAndPastProgrammePlaysAsCatchup() throws Exception {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC).withSecond(0).withNano(0);
        ZonedDateTime pastStart = now.minusHours(3);
        Map<String, Object> files = new HashMap<>();
        List<String> requests = new CopyOnWriteArrayList<>();
        try (JobHarness.Server server = new JobHarness.Server(files)) {
            files.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" catchup=\"default\" catchup-source=\""
                    + server.url("/catchup/one?start={utc}&end={utcend}") + "\",One\n" + server.url("/one.ts") + "\n#EXTINF:-1,Two\n" + server.url("/two.ts") + "\n");
            files.put("/epg.xml", "<?xml version=\"1.0\"?><tv><channel id=\"one\"><display-name>One</display-name></channel>"
                    + programme(now.minusHours(5), pastStart, "Early Show") + programme(pastStart, now.minusHours(1), "Past Show")
                    + programme(now.minusHours(1), now.plusHours(1), "Now Show")
                    + programme(now.plusHours(1), now.plusHours(2), "Next Show") + "</tv>");
            files.put("/catchup/one?start=" + pastStart.toEpochSecond() + "&end=" + now.minusHours(1).toEpochSecond(), recorded(requests, "catchup"));
            files.put("/one.ts", recorded(requests, "live"));

            MainActivity activity = JobHarness.start().get();
            PlayerEngine engine = activity.stateHolder;
            // The source as the settings form saves it, with its EPG URL.
            Playlist playlist = new Playlist("epg-src", "Guide source", server.url("/list.m3u"), server.url("/epg.xml"), null, null, null,
                    false, false, null, null, null, null, null, null, 0x7ff0);
            SourceRepository.getInstance(activity).save(playlist);
            engine.addSource(playlist);
            PlayerOverlay overlay = activity.activeController.playerScreen;
            View root = activity.getWindow().getDecorView();
            overlay.overlayController.tabViews.get(MobileSection.GUIDE).performClick();
            assertTrue("guide loaded", JobHarness.waitFor(() -> JobHarness.findText(root, "Now Show") != null, 15000));
            assertNotNull(JobHarness.findText(root, "Next Show"));

            // A tap on a past programme (here the second row) plays it.
            JobHarness.tap(root, "Past Show");
            assertTrue("catch-up URL requested", JobHarness.waitFor(() -> requests.contains("catchup"), 10000));
            assertEquals("Past Show", engine.currentState().timeshiftLabel);

            requests.clear();
            overlay.sideMenuPanel.returnLiveButton.performClick();
            assertTrue("live stream requested", JobHarness.waitFor(() -> requests.contains("live"), 10000));
            assertNull(engine.currentState().catchup);
            assertEquals(server.url("/one.ts"), engine.currentState().channel.url);

            // Another channel picked during a catch-up plays live.
            JobHarness.tap(root, "Past Show");
            assertTrue(JobHarness.waitFor(() -> engine.currentState().timeshiftLabel != null, 10000));
            overlay.overlayController.tabViews.get(MobileSection.CHANNELS).performClick();
            assertTrue(JobHarness.waitFor(() -> PersistenceJobTest.row(root, "Two") != null, 3000));
            JobHarness.click(PersistenceJobTest.row(root, "Two"));
            assertTrue(JobHarness.waitFor(() -> engine.currentState().channel.url.endsWith("/two.ts"), 10000));
            assertEquals(ContentType.LIVE, engine.currentState().playbackPosition.contentType);
            assertNull(engine.currentState().timeshiftLabel);
        }
    }
}
