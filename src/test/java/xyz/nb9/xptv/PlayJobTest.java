package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import java.io.IOException;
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
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, "audio/mpeg");
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build());
        ShadowMediaCodec.addDecoder("device.mp3.decoder", new ShadowMediaCodec.CodecConfig(4096, 4608, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[4608]);
        }));
    }

    /** About 25 s of silent MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz). */
    static byte[] mp3() {
        byte[] out = new byte[417 * 1000];
        for (int f = 0; f < 1000; f++) {
            out[f * 417] = (byte) 0xFF;
            out[f * 417 + 1] = (byte) 0xFB;
            out[f * 417 + 2] = (byte) 0x90;
            out[f * 417 + 3] = (byte) 0x64;
        }
        return out;
    }

    static View find(View view, java.util.function.Predicate<View> ok) {
        if (view.isShown() && ok.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), ok);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static boolean playing(PlaybackLayer layer, String channel, List<String> hits, String path) {
        PlayerSession slot = layer.activeSlot;
        return slot.state == PlayerState.ACTIVE && slot.channel != null && channel.equals(slot.channel.name) && slot.engine instanceof XptvMedia3Player
                && ((XptvMedia3Player) slot.engine).exoPlayer.isPlaying() && hits.contains(path);
    }

    @Test
    public void tappedChannelPlaysSwitchesLinesAndChannelsAndFailsOver() throws Exception {
        addMp3Decoder();
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            List<String> hits = server.requests;
            bodies.put("/a.mp3", mp3());
            bodies.put("/b.mp3", mp3());
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-chno=\"1\",Alpha\n" + server.url("/a.mp3") + "\n#EXTINF:-1,Alpha\n" + server.url("/a.mp3?2")
                    + "\n#EXTINF:-1,Beta\n" + server.url("/gone.mp3") + "\n#EXTINF:-1,Beta\n" + server.url("/b.mp3")
                    + "\n#EXTINF:-1,Gamma\n" + server.url("/gone.mp3") + "\n");
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            new ChannelPlayerAdapter(activity.stateHolder).addSource("Mine", server.url("/list.m3u"), "", "", "", "");
            PlaybackLayer layer = activity.activeController.playerScreen.getPlayerLayer();
            // The first channel starts on its own; the banner shows its number and name.
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Alpha", hits, "/a.mp3"), 30000));
            assertNotNull(JobHarness.findText(root, "1  Alpha"));

            // The line popup lists both lines; the second one plays.
            tap(find(root, v -> activity.getString(R.string.mobile_action_line).contentEquals(String.valueOf(v.getContentDescription()))));
            tap(JobHarness.findText(root, "Alpha 2"));
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Alpha", hits, "/a.mp3?2") && layer.activeSlot.selection.currentIndex == 1, 30000));

            // Tapping Beta: its first line answers 404, so it fails over to the second.
            tap(JobHarness.findText(root, "2  Beta"));
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Beta", hits, "/b.mp3"), 30000));
            assertTrue(hits.indexOf("/gone.mp3") < hits.indexOf("/b.mp3"));
            assertNotNull(JobHarness.findText(root, "2  Beta"));

            // The line popup ticks the line the failover moved to.
            tap(find(root, v -> activity.getString(R.string.mobile_action_line).contentEquals(String.valueOf(v.getContentDescription()))));
            assertNotNull(JobHarness.findText(root, "\u2713  Beta 2"));

            // Next channel: Gamma's only line fails, and the error shows.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
            String failed = activity.getString(R.string.native_playback_failed_code, "2004");
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, failed) != null, 30000));
            assertNotNull(JobHarness.findText(root, "3  Gamma"));

            // Previous channel: back to Beta.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Beta", hits, "/b.mp3") && JobHarness.findText(root, "2  Beta") != null, 30000));
            assertEquals(null, JobHarness.findText(root, failed));
        }
    }

    @Test
    public void cutStreamShowsReconnectingUntilItPlaysAgain() throws Exception {
        addMp3Decoder();
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            byte[] mp3 = mp3();
            // Phase 0: each answer breaks off after a few seconds of sound; 1: the stream is gone (404); 2: it is back.
            AtomicInteger phase = new AtomicInteger();
            server.http.createContext("/cut.mp3", exchange -> {
                server.requests.add("/cut.mp3");
                int at = phase.get();
                exchange.sendResponseHeaders(at == 1 ? 404 : 200, at == 1 ? -1 : 0);
                if (at != 1) {
                    exchange.getResponseBody().write(mp3, 0, at == 0 ? 60000 : mp3.length);
                }
                if (at == 0) {
                    throw new IOException("cut");
                }
                exchange.close();
            });
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1,Alpha\n" + server.url("/cut.mp3") + "\n");
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            SourcesJobTest.openSourceSettings(activity, root);
            SourcesJobTest.addM3u(root, "Mine", server.url("/list.m3u"));
            SourcesJobTest.leaveSettings(root);
            PlaybackLayer layer = activity.activeController.playerScreen.getPlayerLayer();
            assertTrue(JobHarness.waitFor(() -> playing(layer, "Alpha", server.requests, "/cut.mp3"), 30000));
            phase.set(1);
            String reconnecting = activity.getString(R.string.native_playback_reconnecting);
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, reconnecting) != null, 60000));
            phase.set(2);
            // The message stays up while the stream is reopened, until the channel plays again.
            assertTrue(JobHarness.waitFor(() -> JobHarness.findText(root, reconnecting) == null, 30000));
            assertTrue(playing(layer, "Alpha", server.requests, "/cut.mp3"));
        }
    }
}
