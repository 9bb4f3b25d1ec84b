package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.HashMap;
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
import xyz.nb9.xptv.mobile.R;

/** VLC line job: an RTSP line (no media3 module plays it) plays through VlcEngine over the libVLC stand-in; aspect reaches libVLC. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VlcLineJobTest {
    @Test
    public void rtspLineStartsOnVlcEngineAndAspectReachesLibVlc() throws Exception {
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            String rtsp = server.url("/live").replace("http://", "rtsp://");
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-chno=\"7\",Harbour TV\n" + rtsp + "\n");
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            new ChannelPlayerAdapter(activity.playerEngine).addSource("Mine", server.url("/list.m3u"), "", "", "", "");
            PlaybackLayer layer = activity.activeController.playerScreen.getPlayerLayer();
            assertTrue(JobHarness.waitFor(() -> {
                PlayerSession slot = layer.activeSlot;
                return slot.state == PlayerState.ACTIVE && slot.engine instanceof VlcEngine && ((VlcEngine) slot.engine).player.isPlaying();
            }, 30000));
            VlcEngine engine = (VlcEngine) layer.activeSlot.engine;
            assertEquals(rtsp, engine.player.getMedia().getUri().toString());
            assertTrue(engine.layout.getParent() == layer);
            assertNotNull(JobHarness.findText(root, "1  Harbour TV"));

            // Aspect: fit, crop, stretch, then 16:9, which libVLC gets as its aspect ratio.
            String aspect = activity.getString(R.string.mobile_action_aspect);
            // Null is the video's own aspect, the fit mode playback starts in.
            assertNull(engine.player.getAspectRatio());
            // Starting from fit, three clicks step through crop and stretch to 16:9.
            for (int i = 0; i < 3; i++) {
                JobHarness.described(root, aspect).performClick();
                JobHarness.idle(300);
            }
            assertEquals("16:9", engine.player.getAspectRatio());
        }
    }
}
