package xyz.nb9.xptv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.ChannelPlayerAdapter;
import unnamed.PlaybackLayer;
import unnamed.PlayerSession;
import unnamed.PlayerState;
import unnamed.VlcEngine;

/** VLC line job: an HLS line (not a media3 progressive source) plays through VlcEngine over the libVLC stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VlcLineJobTest {
    @Test
    public void hlsLineStartsOnVlcEngine() throws Exception {
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            List<String> hits = server.requests;
            bodies.put("/live.m3u8", "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6.0,\nseg1.ts\n");
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-chno=\"7\",Harbour TV\n" + server.url("/live.m3u8") + "\n");
            MainActivity activity = JobHarness.start().get();
            new ChannelPlayerAdapter(activity.stateHolder).addSource("Mine", server.url("/list.m3u"), "", "", "", "");
            PlaybackLayer layer = activity.activeController.playerScreen.getPlayerLayer();
            assertTrue(JobHarness.waitFor(() -> {
                PlayerSession slot = layer.activeSlot;
                return slot.state == PlayerState.ACTIVE && slot.engine instanceof VlcEngine && ((VlcEngine) slot.engine).player.isPlaying();
            }, 30000));
            VlcEngine engine = (VlcEngine) layer.activeSlot.engine;
            assertTrue(hits.contains("/live.m3u8"));
            assertTrue(engine.player.getMedia().getUri().toString().endsWith("/live.m3u8"));
            assertTrue(engine.layout.getParent() == layer);
            assertNotNull(JobHarness.findText(activity.getWindow().getDecorView(), "7  Harbour TV"));
        }
    }
}
