/*
 * Plays channels end to end in MainActivity: sources served by a local HTTP server go through
 * PlaybackLayer into a media3 player. addMp3Decoder registers a fake device MP3 decoder so that
 * decoding can run under Robolectric. playing is the shared check: the active slot is ACTIVE on
 * the named channel, its engine is the media3 player and reports playing, and the server has seen
 * the given path. The tests cover HLS and DASH playback, the line popup, channel keys, failover
 * from a failing line to the next, an error for a channel with no working line, and the
 * reconnecting message when a stream is cut.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.view.KeyEvent;
import android.view.View;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import unnamed.ChannelPlayerAdapter;
import unnamed.PlaybackLayer;
import unnamed.PlayerSession;
import unnamed.PlayerState;
import unnamed.XptvMedia3Player;
import xyz.nb9.xptv.mobile.R;

/** Play job: a channel starts through PlaybackLayer and media3; banner, line popup, next/previous, line failover, error. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlayJobTest {
    /** Robolectric's device gets an MPEG audio decoder; the stream's frames are silent, so it outputs silence. */
    static void addMp3Decoder() {
        // Registers an audio/mpeg capability in the codec list so media3 finds a decoder, under
        // the same name as the shadow decoder added below.
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "audio/mpeg");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build());
        // Each call consumes the whole input buffer by moving its position to the limit, then
        // writes 4608 zero bytes of output, the output size given in the config.
        ShadowMediaCodec.addDecoder("device.mp3.decoder", new ShadowMediaCodec.CodecConfig(4096, 4608, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[4608]);
        }));
    }

    /** Serves an HLS playlist of one MPEG-TS segment and a DASH manifest of one WebM segment (MP3 audio, about 5 s); their URLs. */
    static String[] hlsAndDash(Map<String, Object> bodies, JobHarness.Server server) {
        // A finished HLS playlist (it carries the end-list tag) with a single 10.4 s segment,
        // named relative to the playlist URL.
        bodies.put("/hls/live.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:11\n#EXTINF:10.4,\nseg.ts\n#EXT-X-ENDLIST\n");
        bodies.put("/hls/seg.ts", ControlsJobTest.transportStream());
        // A static DASH manifest of 5 s; with a 5000 ms segment duration at timescale 1000, the
        // template yields one media segment, number 1, fetched as 1.webm after init.webm.
        bodies.put("/dash/live.mpd", "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT5S\"><Period>"
                + "<AdaptationSet mimeType=\"audio/webm\" codecs=\"mp4a.6B\"><Representation id=\"a\" bandwidth=\"128000\"><SegmentTemplate "
                + "timescale=\"1000\" duration=\"5000\" initialization=\"init.webm\" media=\"$Number$.webm\"/></Representation></AdaptationSet></Period></MPD>");
        byte[] track = ScanJobTest.el(0xAE, ScanJobTest.el(0xD7, ScanJobTest.uint(1)), ScanJobTest.el(0x83, ScanJobTest.uint(2)),
                ScanJobTest.el(0x86, "A_MPEG/L3".getBytes()), ScanJobTest.el(0xE1, ScanJobTest.el(0xB5, ByteBuffer.allocate(4).putFloat(44100f).array())));
        // The initialization: EBML header, a segment of unknown size, its info and the track; the media segment is one cluster.
        bodies.put("/dash/init.webm", ScanJobTest.concat(ScanJobTest.el(0x1A45DFA3, ScanJobTest.el(0x4282, "webm".getBytes())),
                new byte[] {0x18, 0x53, (byte) 0x80, 0x67, 1, -1, -1, -1, -1, -1, -1, -1},
                ScanJobTest.el(0x1549A966, ScanJobTest.el(0x2AD7B1, new byte[] {0x0F, 0x42, 0x40})), ScanJobTest.el(0x1654AE6B, track)));
        // One timestamp element plus 191 frames; each frame is the first 417 bytes of the test
        // MP3, behind a four-byte block header that holds its time in ms.
        byte[][] cluster = new byte[192][];
        cluster[0] = ScanJobTest.el(0xE7, ScanJobTest.uint(0));
        for (int f = 1; f < cluster.length; f++) {
            // Timestamps step by 1152 * 1000 / 44100 ms and are truncated: frame 2 is at 26 ms and
            // frame 191 at 4989 ms. The cluster therefore spans about the manifest's 5 s, and
            // every value fits the two bytes written next.
            int ms = (f - 1) * 1152 * 1000 / 44100;
            cluster[f] = ScanJobTest.el(0xA3, new byte[] {(byte) 0x81, (byte) (ms >> 8), (byte) ms, (byte) 0x80}, Arrays.copyOf(JobHarness.mp3(), 417));
        }
        bodies.put("/dash/1.webm", ScanJobTest.el(0x1F43B675, cluster));
        return new String[] {server.url("/hls/live.m3u8"), server.url("/dash/live.mpd")};
    }

    static boolean playing(PlaybackLayer layer, String channel, List<String> hits, String path) {
        PlayerSession slot = layer.activeSlot;
        // hits.contains(path) only asks whether the path was ever requested, so it shows the line
        // was fetched, not when.
        return slot.state == PlayerState.ACTIVE && slot.channel != null && channel.equals(slot.channel.name) && slot.engine instanceof XptvMedia3Player
                && ((XptvMedia3Player) slot.engine).exoPlayer.isPlaying() && hits.contains(path);
    }

    @Test
    public void hlsAndDashChannelsPlayOnMedia3() throws Exception {
        addMp3Decoder();
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            String[] urls = hlsAndDash(bodies, server);
            // Two channels, one per manifest; the first, Hls, starts by itself once the source
            // loads, and Dash is then chosen from the list by its row text.
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1,Hls\n" + urls[0] + "\n#EXTINF:-1,Dash\n" + urls[1] + "\n");
            MainActivity activity = JobHarness.start().get();
            // The source goes in through the adapter directly, without the settings screens that
            // the last test drives.
            new ChannelPlayerAdapter(activity.playerEngine).addSource("Mine", server.url("/list.m3u"), "", "", "", "");
            PlaybackLayer layer = activity.activeController.playerScreen.getPlayerLayer();
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Hls", server.requests, "/hls/seg.ts"), 30000));
            JobHarness.click(JobHarness.findText(activity.getWindow().getDecorView(), "2  Dash"));
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Dash", server.requests, "/dash/1.webm"), 30000));
        }
    }

    @Test
    public void tappedChannelPlaysSwitchesLinesAndChannelsAndFailsOver() throws Exception {
        addMp3Decoder();
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            List<String> hits = server.requests;
            bodies.put("/a.mp3", JobHarness.mp3());
            bodies.put("/b.mp3", JobHarness.mp3());
            // Lines with the same name form one channel. Alpha has /a.mp3 and /a.mp3?2, Beta has
            // /gone.mp3 and then /b.mp3, and Gamma has only /gone.mp3, which the server answers
            // with 404 since no body is registered for it.
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-chno=\"1\",Alpha\n" + server.url("/a.mp3") + "\n#EXTINF:-1,Alpha\n" + server.url("/a.mp3?2")
                    + "\n#EXTINF:-1,Beta\n" + server.url("/gone.mp3") + "\n#EXTINF:-1,Beta\n" + server.url("/b.mp3")
                    + "\n#EXTINF:-1,Gamma\n" + server.url("/gone.mp3") + "\n");
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            new ChannelPlayerAdapter(activity.playerEngine).addSource("Mine", server.url("/list.m3u"), "", "", "", "");
            PlaybackLayer layer = activity.activeController.playerScreen.getPlayerLayer();
            // The first channel starts on its own; the banner shows its number and name.
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Alpha", hits, "/a.mp3"), 30000));
            assertNotNull(JobHarness.findText(root, "1  Alpha"));

            // The line popup lists both lines; the second one plays.
            JobHarness.click(JobHarness.described(root, activity.getString(R.string.mobile_action_line)));
            JobHarness.click(JobHarness.findText(root, "Alpha 2"));
            // currentIndex counts from zero, so 1 is the second line, the one just picked in the
            // popup.
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Alpha", hits, "/a.mp3?2") && layer.activeSlot.selection.currentIndex == 1, 30000));

            // Tapping Beta: its first line answers 404, so it fails over to the second.
            JobHarness.click(JobHarness.findText(root, "2  Beta"));
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Beta", hits, "/b.mp3"), 30000));
            assertTrue(hits.indexOf("/gone.mp3") < hits.indexOf("/b.mp3"));
            assertNotNull(JobHarness.findText(root, "2  Beta"));

            // The line popup ticks the line the failover moved to (a tap on the screen shows the controls).
            activity.activeController.playerScreen.performClick();
            JobHarness.click(JobHarness.described(root, activity.getString(R.string.mobile_action_line)));
            assertNotNull(JobHarness.findText(root, "\u2713  Beta 2"));

            // Next channel: Gamma's only line fails, and the error shows.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
            // The expected text is the failure string formatted with code 2004, the code that the
            // screen is expected to show for Gamma's failed line.
            String failed = activity.getString(R.string.native_playback_failed_code, "2004");
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, failed) != null, 30000));
            assertNotNull(JobHarness.findText(root, "3  Gamma"));

            // Previous channel: back to Beta.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Beta", hits, "/b.mp3") && JobHarness.findText(root, "2  Beta") != null, 30000));
            // Switching to a working channel clears the failure message.
            assertEquals(null, JobHarness.findText(root, failed));
        }
    }

    @Test
    public void cutStreamShowsReconnectingUntilItPlaysAgain() throws Exception {
        addMp3Decoder();
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            byte[] mp3 = JobHarness.mp3();
            // Phase 0: each answer breaks off after a few seconds of sound; 1: the stream is gone (404); 2: it is back.
            AtomicInteger phase = new AtomicInteger();
            // Serves /cut.mp3 by hand, so each answer depends on the phase, and adds the path to
            // server.requests so that playing can see the line was fetched.
            server.http.createContext("/cut.mp3", exchange -> {
                server.requests.add("/cut.mp3");
                int at = phase.get();
                // In the JDK HTTP server, a length of -1 sends the 404 with no body, and 0 starts
                // a chunked body of unknown length.
                exchange.sendResponseHeaders(at == 1 ? 404 : 200, at == 1 ? -1 : 0);
                if (at != 1) {
                    exchange.getResponseBody().write(mp3, 0, at == 0 ? 60000 : mp3.length);
                }
                // Throwing instead of closing ends the exchange before the final chunk, so the
                // player sees the stream break off after 60000 bytes.
                if (at == 0) {
                    throw new IOException("cut");
                }
                exchange.close();
            });
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1,Alpha\n" + server.url("/cut.mp3") + "\n");
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            // Here the source goes in through the settings screens, as a user would add it.
            SourcesJobTest.openSourceSettings(activity, root);
            SourcesJobTest.addM3u(root, "Mine", server.url("/list.m3u"));
            SourcesJobTest.leaveSettings(root);
            PlaybackLayer layer = activity.activeController.playerScreen.getPlayerLayer();
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Alpha", server.requests, "/cut.mp3"), 30000));
            // With every request now answered by 404, the stream cannot come back, and the
            // reconnecting message must show within 60 s.
            phase.set(1);
            String reconnecting = activity.getString(R.string.native_playback_reconnecting);
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, reconnecting) != null, 60000));
            phase.set(2);
            // The message stays up while the stream is reopened, until the channel plays again.
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, reconnecting) == null, 30000));
            // Checked once more after the message has gone, to confirm that it went because the
            // channel plays again.
            assertTrue(playing(layer, "Alpha", server.requests, "/cut.mp3"));
        }
    }
}
