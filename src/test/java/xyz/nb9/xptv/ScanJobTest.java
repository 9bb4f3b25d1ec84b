package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.ChannelPlayerAdapter;
import unnamed.ChannelState;
import unnamed.MediaLabel;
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
        byte[] data = concat(parts);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8) {
            if ((id >>> shift) != 0) {
                out.write(id >>> shift);
            }
        }
        out.write(1);
        for (int shift = 48; shift >= 0; shift -= 8) {
            out.write((int) ((long) data.length >>> shift));
        }
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    static byte[] uint(int v) {
        return new byte[] {(byte) (v >> 8), (byte) v};
    }

    /** A WebM header with one VP8 track of this size and an empty cluster (nothing decodable). */
    private static byte[] webm(int width, int height) {
        byte[] track = el(0xAE, el(0xD7, uint(1)), el(0x83, uint(1)), el(0x86, "V_VP8".getBytes()),
                el(0xE0, el(0xB0, uint(width)), el(0xBA, uint(height))));
        return concat(el(0x1A45DFA3, el(0x4282, "webm".getBytes())),
                el(0x18538067, el(0x1549A966, el(0x2AD7B1, new byte[] {0x0F, 0x42, 0x40})), el(0x1654AE6B, track),
                        el(0x1F43B675, el(0xE7, uint(0)))));
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static MediaLabel channel(MainActivity activity, String name) {
        for (Object item : activity.stateHolder.currentState().channels) {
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
            bodies.put("/uhd.mkv", webm(3840, 2160));
            String[] urls = PlayJobTest.hlsAndDash(bodies, server);
            // HLS and DASH lines probe for real; an RTSP line (no media3 module) fails, and the probes after it still run.
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1,Alpha\n" + server.url("/a.mp3") + "\n#EXTINF:-1,Beta\n" + server.url("/uhd.mkv")
                    + "\n#EXTINF:-1,Hls\n" + urls[0] + "\n#EXTINF:-1,Rtsp\nrtsp://127.0.0.1:1/live\n#EXTINF:-1,Dash\n" + urls[1]
                    + "\n#EXTINF:-1,Gamma\nhttp://127.0.0.1:1/off.ts\n");
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            new ChannelPlayerAdapter(activity.stateHolder).addSource("Mine", server.url("/list.m3u"), "", "", "", "");

            // The scan probes every line and counts the channels in the source's state.
            assertTrue(JobHarness.waitFor(() -> {
                List<ChannelState> states = new java.util.ArrayList<>(activity.stateHolder.sourceStates.byId.values());
                return states.size() == 1 && states.get(0).scanStatus == ScanStatus.COMPLETED;
            }, 60000));
            ChannelState state = activity.stateHolder.sourceStates.byId.values().iterator().next();
            assertEquals(6, state.scannedChannels);
            assertEquals(2, state.failedCount);
            assertEquals(ScanStatus.COMPLETED, activity.stateHolder.config.channelStates.get(state.sourceId).scanStatus);
            assertEquals(StreamKind.AUDIO_ONLY, channel(activity, "Alpha").metadata().probe.kind);
            assertEquals(StreamKind.VIDEO, channel(activity, "Beta").metadata().probe.kind);
            assertEquals(ProbeStatus.FAILED, channel(activity, "Gamma").metadata().probe.status);
            assertEquals(StreamKind.AUDIO_ONLY, channel(activity, "Hls").metadata().probe.kind);
            assertEquals(ProbeStatus.FAILED, channel(activity, "Rtsp").metadata().probe.status);
            assertEquals(StreamKind.AUDIO_ONLY, channel(activity, "Dash").metadata().probe.kind);

            // The audio line plays in a TextureView. The probed UHD line needs a surface: with hardware
            // decoding (state.compatMode, on by default) it plays on a SurfaceView.
            assertTrue(JobHarness.find(root, v -> v instanceof TextureView) != null);
            assertTrue(activity.stateHolder.currentState().compatMode);
            JobHarness.click(JobHarness.findText(root, "2  Beta"));
            assertTrue(JobHarness.waitFor(() -> JobHarness.find(root, v -> v instanceof SurfaceView) != null, 30000));
            assertEquals("Beta", activity.stateHolder.currentState().channel.name);
        }
    }

    @Test
    public void neighboursOfThePlayingChannelPreload() throws Exception {
        PlayJobTest.addMp3Decoder();
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            bodies.put("/a.mp3", JobHarness.mp3());
            String list = "#EXTM3U\n#EXTINF:-1,Alpha\n" + server.url("/a.mp3") + "\n";
            for (String name : new String[] {"Beta", "Gamma", "Delta"}) {
                bodies.put("/" + name + ".mkv", webm(320, 240));
                list += "#EXTINF:-1," + name + "\n" + server.url("/" + name + ".mkv") + "\n";
            }
            bodies.put("/list.m3u", list);
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            SourcesJobTest.openSourceSettings(activity, root);
            SourcesJobTest.addM3u(root, "Mine", server.url("/list.m3u"));
            JobHarness.back(activity);
            JobHarness.tap(root, activity.getString(R.string.settings_channel_preload));
            JobHarness.tap(root, activity.getString(R.string.settings_preload_both));
            SourcesJobTest.leaveSettings(root);

            // Alpha plays; once the scan has found video on the others, its neighbours on both sides
            // (Delta before it, Beta after it) are requested again and wait in preload slots; Gamma is only probed.
            List<String> hits = server.requests;
            List<String> preloading = new ArrayList<>();
            assertTrue(JobHarness.waitFor(() -> {
                preloading.clear();
                for (PlayerSession slot : activity.activeController.playerScreen.getPlayerLayer().slots) {
                    if (slot.state == PlayerState.PRELOAD) {
                        preloading.add(slot.channel.name);
                    }
                }
                Collections.sort(preloading);
                int probed = Collections.frequency(hits, "/Gamma.mkv");
                return preloading.equals(Arrays.asList("Beta", "Delta")) && Collections.frequency(hits, "/Beta.mkv") > probed
                        && Collections.frequency(hits, "/Delta.mkv") > probed;
            }, 60000));
            assertEquals("Alpha", activity.stateHolder.currentState().channel.name);
        }
    }
}
