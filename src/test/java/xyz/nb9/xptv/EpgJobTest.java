/*
 * Serves an M3U with a catch-up template and an XMLTV guide whose four programmes sit around the
 * current time, then drives the guide tab. Tapping a past programme must request the catch-up URL
 * with that programme's start and end filled in. Return to live, two catch-ups in a row and a
 * switch to another channel each check which URLs the local server saw, and that only one slot's
 * player plays. The requests list is cleared between steps, so each count covers that step alone.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.ContentType;
import unnamed.MobileSection;
import unnamed.PlaybackLayer;
import unnamed.PlayerEngine;
import unnamed.PlayerOverlay;
import unnamed.PlayerSession;
import unnamed.Playlist;
import unnamed.SourceRepository;
import unnamed.XptvMedia3Player;

/** EPG: the source's XMLTV loads, the guide lists the channel's programmes, past ones play as catch-up in one player, return to live. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EpgJobTest {
    /**
     * XMLTV time without its offset; programme appends +0000 because every time here is in UTC.
     */
    private static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static String programme(ZonedDateTime start, ZonedDateTime stop, String title) {
        // Every programme belongs to channel "one", matching the tvg-id of the playlist's One
        // entry.
        return "<programme start=\"" + start.format(XMLTV) + " +0000\" stop=\"" + stop.format(XMLTV) + " +0000\" channel=\"one\"><title>"
                + title + "</title></programme>";
    }

    /** How many slots' players are playing. */
    private static int playingSlots(PlaybackLayer layer) {
        int playing = 0;
        // Counts over every slot, not only the active one, so a player left running in another
        // slot is counted too.
        for (PlayerSession slot : layer.slots) {
            if (slot.engine instanceof XptvMedia3Player && ((XptvMedia3Player) slot.engine).exoPlayer.isPlaying()) {
                playing++;
            }
        }
        return playing;
    }

    @Test
    public void guideLoadsAndPastProgrammePlaysAsCatchup() throws Exception {
        // Whole minutes in UTC, so the XMLTV strings and the epoch seconds in the expected URLs
        // name the same instants.
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC).withSecond(0).withNano(0);
        ZonedDateTime pastStart = now.minusHours(3);
        PlayJobTest.addMp3Decoder();
        Map<String, Object> files = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(files)) {
            List<String> requests = server.requests;
            // {utc} and {utcend} are placeholders; the expected paths below show them replaced by
            // the programme's start and end in epoch seconds.
            files.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" catchup=\"default\" catchup-source=\""
                    + server.url("/catchup/one.mp3?start={utc}&end={utcend}") + "\",One\n" + server.url("/one.mp3") + "\n#EXTINF:-1,Two\n" + server.url("/two.mp3") + "\n");
            files.put("/epg.xml", "<?xml version=\"1.0\"?><tv><channel id=\"one\"><display-name>One</display-name></channel>"
                    + programme(now.minusHours(5), pastStart, "Early Show") + programme(pastStart, now.minusHours(1), "Past Show")
                    + programme(now.minusHours(1), now.plusHours(1), "Now Show")
                    + programme(now.plusHours(1), now.plusHours(2), "Next Show") + "</tv>");
            // Past Show ran from 3 h to 1 h ago; Early Show from 5 h to 3 h ago.
            String past = "/catchup/one.mp3?start=" + pastStart.toEpochSecond() + "&end=" + now.minusHours(1).toEpochSecond();
            String early = "/catchup/one.mp3?start=" + now.minusHours(5).toEpochSecond() + "&end=" + pastStart.toEpochSecond();
            // The server falls back to the path when the full URI has no body, so this one entry
            // serves every catch-up query.
            for (String path : new String[] {"/catchup/one.mp3", "/one.mp3", "/two.mp3"}) {
                files.put(path, JobHarness.mp3());
            }

            MainActivity activity = JobHarness.start().get();
            PlayerEngine engine = activity.playerEngine;
            // The source as the settings form saves it, with its EPG URL.
            Playlist playlist = new Playlist("epg-src", "Guide source", server.url("/list.m3u"), server.url("/epg.xml"), null, null, null,
                    false, false, null, null, null, null, null, null, 0x7ff0);
            SourceRepository.getInstance(activity).save(playlist);
            engine.addSource(playlist);
            PlayerOverlay overlay = activity.activeController.playerScreen;
            PlaybackLayer layer = overlay.getPlayerLayer();
            View root = activity.getWindow().getDecorView();
            overlay.windowedBrowser.tabViews.get(MobileSection.GUIDE).performClick();
            // Now Show spans the current time, so seeing it means the XMLTV was fetched and
            // matched to channel one.
            assertTrue("guide loaded", JobHarness.waitFor(() -> JobHarness.findText(root, "Now Show") != null, 15000));
            assertNotNull(JobHarness.findText(root, "Next Show"));

            // A tap on a past programme (here the second row) plays it.
            JobHarness.tap(root, "Past Show");
            assertTrue("catch-up URL requested", JobHarness.waitFor(() -> requests.contains(past), 10000));
            // While catch-up plays, the programme title is the timeshift label.
            assertEquals("Past Show", engine.currentState().timeshiftLabel);

            requests.clear();
            overlay.bottomControls.returnLiveButton.performClick();
            assertTrue("live stream requested", JobHarness.waitFor(() -> requests.contains("/one.mp3"), 10000));
            // Back on live, no catch-up remains and the channel URL is the plain live one.
            assertNull(engine.currentState().catchup);
            assertEquals(server.url("/one.mp3"), engine.currentState().channel.url);

            // Two catch-ups in a row: each is requested once and plays in one player, the live one stopped.
            requests.clear();
            JobHarness.tap(root, "Past Show");
            JobHarness.tap(root, "Early Show");
            // A fixed 8 s of looper and background time, so a duplicate request or a second
            // playing player has time to show up.
            JobHarness.waitFor(() -> false, 8000);
            assertEquals(1, Collections.frequency(requests, past));
            assertEquals(1, Collections.frequency(requests, early));
            assertEquals(1, playingSlots(layer));
            // The later tap wins: the active slot now plays the Early Show catch-up URL.
            assertEquals(server.url(early), layer.activeSlot.channel.url);

            // Another channel picked then plays live, the catch-up stopped.
            overlay.windowedBrowser.tabViews.get(MobileSection.CHANNELS).performClick();
            assertTrue(JobHarness.waitFor(() -> PersistenceJobTest.row(root, "Two") != null, 3000));
            JobHarness.click(PersistenceJobTest.row(root, "Two"));
            // Waits until Two plays from /two.mp3 and exactly one slot still plays, so the
            // catch-up player has stopped.
            assertTrue(JobHarness.waitFor(() -> PlayJobTest.playing(layer, "Two", requests, "/two.mp3") && playingSlots(layer) == 1, 10000));
            // Live content again, with no timeshift label left over from the catch-up.
            assertEquals(ContentType.LIVE, engine.currentState().playbackPosition.contentType);
            assertNull(engine.currentState().timeshiftLabel);
        }
    }
}
