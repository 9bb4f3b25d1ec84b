/*
 * Tests the capability scan and the render and preload paths it feeds, using streams built in
 * memory. el, uint, concat and webm assemble WebM bytes element by element, and fake VP8 and MP3
 * decoders let media3 decode them under Robolectric. The first test loads a six-line source, waits
 * for the scan to complete, checks each channel's probe result, and then checks that a UHD line
 * plays on a SurfaceView. The second turns on preloading of both neighbours and keeps handing
 * TextureViews their surfaces through giveSurfaces while it polls. It checks which channels wait
 * in preload slots, that a preloaded slot takes over on channel up with no new request, and that
 * the preloading continues after a restart.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import androidx.media3.ui.PlayerView;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import unnamed.ChannelPlayerAdapter;
import unnamed.ChannelState;
import unnamed.MediaLabel;
import unnamed.PlaybackLayer;
import unnamed.PlayerSession;
import unnamed.PlayerState;
import unnamed.ProbeStatus;
import unnamed.ScanStatus;
import unnamed.StreamKind;
import xyz.nb9.xptv.mobile.R;

/** Capability scan: a loaded source's lines are probed; a UHD line then gets the render path its probe asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScanJobTest {
    /** An EBML element: id, eight-byte size, data. */
    static byte[] el(int id, byte[]... parts) {
        // The id is written big-endian without its leading zero bytes: 0xAE gives one byte,
        // 0x1A45DFA3 gives 1A 45 DF A3, and an id of 0 writes none.
        byte[] data = concat(parts);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8) {
            if ((id >>> shift) != 0) {
                out.write(id >>> shift);
            }
        }
        // The size always takes eight bytes: the marker byte 1, then the length in seven bytes, so
        // a 3-byte body gets 01 00 00 00 00 00 00 03.
        out.write(1);
        for (int shift = 48; shift >= 0; shift -= 8) {
            out.write((int) ((long) data.length >>> shift));
        }
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    static byte[] uint(int v) {
        // Two bytes, big-endian; values above 65535 keep only their low 16 bits, so 3840 gives 0F
        // 00.
        return new byte[] {(byte) (v >> 8), (byte) v};
    }

    /** A WebM header with one VP8 track of this size and a cluster of that many 40 ms frames (their bytes mean nothing). */
    private static byte[] webm(int width, int height, int frames) {
        byte[] track = el(0xAE, el(0xD7, uint(1)), el(0x83, uint(1)), el(0x86, "V_VP8".getBytes()),
                el(0xE0, el(0xB0, uint(width)), el(0xBA, uint(height))));
        // Slot 0 holds the cluster timestamp and frames + 1 parts are filled, so webm(3840, 2160,
        // 0) is a header with a cluster holding only that timestamp.
        byte[][] cluster = new byte[frames + 1][];
        cluster[0] = el(0xE7, uint(0));
        for (int f = 1; f <= frames; f++) {
            // Frame f is stamped (f - 1) * 40 ms in two bytes, so frame 3 is at 80 ms and 125
            // frames span 5 s.
            cluster[f] = el(0xA3, new byte[] {(byte) 0x81, (byte) ((f - 1) * 40 >> 8), (byte) ((f - 1) * 40), (byte) 0x80}, new byte[100]);
        }
        return concat(el(0x1A45DFA3, el(0x4282, "webm".getBytes())),
                el(0x18538067, el(0x1549A966, el(0x2AD7B1, new byte[] {0x0F, 0x42, 0x40})), el(0x1654AE6B, track), el(0x1F43B675, cluster)));
    }

    static byte[] concat(byte[]... parts) {
        // Joins the parts in order; with no parts the result is an empty array.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static MediaLabel channel(MainActivity activity, String name) {
        // Searches the current state's channels by exact name; the first match wins, and null
        // comes back when none matches.
        for (Object item : activity.playerEngine.currentState().channels) {
            if (name.equals(((MediaLabel) item).name)) {
                return (MediaLabel) item;
            }
        }
        return null;
    }

    @Test
    public void loadedSourceIsScannedAndUhdLineGetsItsRenderPath() throws Exception {
        PlayJobTest.addMp3Decoder();
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            bodies.put("/a.mp3", JobHarness.mp3());
            bodies.put("/uhd.mkv", webm(3840, 2160, 0));
            String[] urls = PlayJobTest.hlsAndDash(bodies, server);
            // HLS and DASH lines probe for real; an RTSP line (no media3 module) fails, and the probes after it still run.
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1,Alpha\n" + server.url("/a.mp3") + "\n#EXTINF:-1,Beta\n" + server.url("/uhd.mkv")
                    + "\n#EXTINF:-1,Hls\n" + urls[0] + "\n#EXTINF:-1,Rtsp\nrtsp://127.0.0.1:1/live\n#EXTINF:-1,Dash\n" + urls[1]
                    + "\n#EXTINF:-1,Gamma\nhttp://127.0.0.1:1/off.ts\n");
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            new ChannelPlayerAdapter(activity.playerEngine).addSource("Mine", server.url("/list.m3u"), "", "", "", "");

            // The scan probes every line and counts the channels in the source's state.
            assertTrue(JobHarness.waitFor(() -> {
                // Copies the values so that the size and the first element come from one snapshot.
                List<ChannelState> states = new java.util.ArrayList<>(activity.playerEngine.sourceStates.byId.values());
                return states.size() == 1 && states.get(0).scanStatus == ScanStatus.COMPLETED;
            }, 60000));
            // With exactly one source present, the first state is that source's state.
            ChannelState state = activity.playerEngine.sourceStates.byId.values().iterator().next();
            // All six lines are scanned and two fail, Rtsp and Gamma, which agrees with the
            // per-channel checks below.
            assertEquals(6, state.scannedChannels);
            assertEquals(2, state.failedCount);
            // The completed status also appears in the engine's config, keyed by the same source
            // id.
            assertEquals(ScanStatus.COMPLETED, activity.playerEngine.config.channelStates.get(state.sourceId).scanStatus);
            assertEquals(StreamKind.AUDIO_ONLY, channel(activity, "Alpha").metadata().probe.kind);
            assertEquals(StreamKind.VIDEO, channel(activity, "Beta").metadata().probe.kind);
            assertEquals(ProbeStatus.FAILED, channel(activity, "Gamma").metadata().probe.status);
            assertEquals(StreamKind.AUDIO_ONLY, channel(activity, "Hls").metadata().probe.kind);
            assertEquals(ProbeStatus.FAILED, channel(activity, "Rtsp").metadata().probe.status);
            assertEquals(StreamKind.AUDIO_ONLY, channel(activity, "Dash").metadata().probe.kind);

            // The audio line plays in a TextureView. The probed UHD line needs a surface: with hardware
            // decoding (state.compatMode, on by default) it plays on a SurfaceView.
            assertTrue(JobHarness.find(root, v -> v instanceof TextureView) != null);
            assertTrue(activity.playerEngine.currentState().compatMode);
            // Beta's file has a header and no frames, so only the choice of a SurfaceView is
            // checked, not decoded pictures.
            JobHarness.click(JobHarness.findText(root, "2  Beta"));
            assertTrue(JobHarness.waitFor(() -> JobHarness.find(root, v -> v instanceof SurfaceView) != null, 30000));
            assertEquals("Beta", activity.playerEngine.currentState().channel.name);
        }
    }

    /** Robolectric's device gets a VP8 decoder whose frames are blank. */
    private static void addVp8Decoder() {
        MediaFormat format = new MediaFormat();
        // Advertises VP8 up to 1920x1080 with one color format, under the name that the shadow
        // decoder below uses.
        format.setString(MediaFormat.KEY_MIME, "video/x-vnd.on2.vp8");
        format.setInteger(MediaFormat.KEY_WIDTH, 1920);
        format.setInteger(MediaFormat.KEY_HEIGHT, 1080);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.vp8.decoder").setCapabilities(MediaCodecInfoBuilder
                .CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setColorFormats(new int[] {0x7f420888}).build()).build());
        // Each call consumes the input and writes 320 * 240 * 3 / 2 = 115200 zero bytes, within
        // the configured output size of 320 * 240 * 2 = 153600.
        ShadowMediaCodec.addDecoder("device.vp8.decoder", new ShadowMediaCodec.CodecConfig(4096, 320 * 240 * 2, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[320 * 240 * 3 / 2]);
        }));
    }

    /**
     * Robolectric composes no TextureView, so each player view's texture is handed a surface, as a
     * device's compositor does, whenever another player or listener takes the view.
     */
    private static void giveSurfaces(View view, Map<View, List<Object>> given) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            View player = view;
            // Climbs the parents to the enclosing PlayerView; if the texture is not inside one,
            // player ends as null and so does the owner's player entry.
            while (player != null && !(player instanceof PlayerView)) {
                player = player.getParent() instanceof View ? (View) player.getParent() : null;
            }
            List<Object> owner = Arrays.asList(((TextureView) view).getSurfaceTextureListener(), player != null ? ((PlayerView) player).getPlayer() : null);
            // put returns the owner recorded on the previous pass, so a surface is handed over
            // only for a new view or after its listener or player changed; later polls of the same
            // tree change nothing.
            if (!owner.equals(given.put(view, owner))) {
                ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 240);
            }
        } else if (view instanceof ViewGroup) {
            // Other views are walked recursively, and a TextureView without a listener is passed
            // over.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                giveSurfaces(((ViewGroup) view).getChildAt(i), given);
            }
        }
    }

    /** The channels waiting in preload slots, in name order. */
    private static List<String> preloading(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (PlayerSession slot : activity.activeController.playerScreen.getPlayerLayer().slots) {
            if (slot.state == PlayerState.PRELOAD) {
                names.add(slot.channel.name);
            }
        }
        // Sorting makes the comparison independent of slot order.
        Collections.sort(names);
        return names;
    }

    @Test
    public void neighboursOfThePlayingChannelPreload() throws Exception {
        addVp8Decoder();
        Map<String, Object> bodies = new HashMap<>();
        // Weak keys let the views of a destroyed activity drop out, while the same map serves the
        // restarted activity.
        Map<View, List<Object>> given = new WeakHashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            List<String> hits = server.requests;
            String list = "#EXTM3U\n";
            for (String name : new String[] {"Alpha", "Beta", "Gamma", "Delta"}) {
                // Four 320x240 VP8 channels of 125 frames, 5 s each; the assertions below expect
                // the neighbours to wrap, so Delta is the one before Alpha.
                bodies.put("/" + name + ".mkv", webm(320, 240, 125));
                list += "#EXTINF:-1," + name + "\n" + server.url("/" + name + ".mkv") + "\n";
            }
            bodies.put("/list.m3u", list);
            ActivityController<MainActivity> started = JobHarness.start();
            MainActivity activity = started.get();
            View root = activity.getWindow().getDecorView();
            SourcesJobTest.openSourceSettings(activity, root);
            SourcesJobTest.addM3u(root, "Mine", server.url("/list.m3u"));
            SourcesJobTest.leaveSettings(root);
            PlaybackLayer layer = activity.activeController.playerScreen.getPlayerLayer();
            assertTrue(JobHarness.waitFor(() -> {
                // Called on every poll, since players attach to their views while the test waits.
                giveSurfaces(root, given);
                return PlayJobTest.playing(layer, "Alpha", hits, "/Alpha.mkv") && activity.playerEngine.sourceStates.byId.values().iterator().next().scanStatus == ScanStatus.COMPLETED;
            }, 60000));

            // Preloading turned on while Alpha plays: once the scan has found video, its neighbours on
            // both sides (Delta before it, Beta after it) are requested again and wait in preload slots.
            activity.activeController.playerScreen.performClick();
            JobHarness.tap(root, activity.getString(R.string.rail_settings));
            JobHarness.tap(root, activity.getString(R.string.settings_channel_preload));
            JobHarness.tap(root, activity.getString(R.string.settings_preload_both));
            SourcesJobTest.leaveSettings(root);
            assertTrue(JobHarness.waitFor(() -> {
                giveSurfaces(root, given);
                // Each slot in PRELOAD must also have its surface, so the preload is ready to
                // show, not only requested.
                return preloading(activity).equals(Arrays.asList("Beta", "Delta")) && layer.slots.stream().allMatch(s -> s.state != PlayerState.PRELOAD || s.surfaceReady);
            }, 30000));
            assertEquals("Alpha", activity.playerEngine.currentState().channel.name);

            // Channel up: Beta's preload slot takes over with no new request of its line, and Beta's
            // neighbours (Alpha, Gamma) preload.
            int betaRequests = Collections.frequency(hits, "/Beta.mkv");
            // Kept by identity: after channel up, the active slot must be this same object.
            PlayerSession betaSlot = layer.slots.stream().filter(s -> s.state == PlayerState.PRELOAD && "Beta".equals(s.channel.name)).findFirst().get();
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
            assertTrue(JobHarness.waitFor(() -> {
                giveSurfaces(root, given);
                return layer.activeSlot == betaSlot && PlayJobTest.playing(layer, "Beta", hits, "/Beta.mkv")
                        && preloading(activity).equals(Arrays.asList("Alpha", "Gamma"));
            }, 30000));
            assertEquals(betaRequests, Collections.frequency(hits, "/Beta.mkv"));

            // After a restart the stored channels are probed again and Beta's neighbours preload.
            started.pause().stop().destroy();
            MainActivity again = JobHarness.start().get();
            assertTrue(JobHarness.waitFor(() -> {
                giveSurfaces(again.getWindow().getDecorView(), given);
                // The restarted app opens on Beta, the last channel played, and again preloads its
                // two neighbours.
                return "Beta".equals(again.playerEngine.currentState().channel.name) && preloading(again).equals(Arrays.asList("Alpha", "Gamma"));
            }, 60000));
        }
    }
}
