/*
 * Plays a generated MPEG-TS channel with two audio tracks and one subtitle track from a local HTTP
 * server, then drives the player's controls against the live ExoPlayer. transportStream builds the
 * stream: section supplies the table sections, and packets does the 188-byte framing with one
 * continuity-counter array shared across all PIDs. The single test checks, in order, the audio and
 * subtitle popups, aspect cycling, the media info panel, fullscreen auto-hide and the side menu.
 * It ends by starting the app again to see the track choices restored, so each step relies on the
 * state the earlier ones leave.
 */
package xyz.nb9.xptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.media3.common.C;
import androidx.media3.exoplayer.ExoPlayer;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.ChannelPlayerAdapter;
import unnamed.PlaybackControlsView;
import unnamed.PlaybackLayer;
import unnamed.PlayerOverlay;
import unnamed.PlayerState;
import unnamed.ScaleMode;
import unnamed.TabButton;
import unnamed.XptvMedia3Player;
import xyz.nb9.xptv.mobile.R;

/** Controls job: audio/subtitle popups, aspect, media info, fullscreen with its side menu, auto-hide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ControlsJobTest {
    /** MPEG-TS, about 10 s: MPEG audio in English (PID 0x101) and French (0x102), DVB subtitles in English (0x103). */
    static byte[] transportStream() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Continuity counters indexed by PID; 0x2000 entries cover every 13-bit PID, and packets
        // increments the entry for each packet it writes on that PID.
        int[] cc = new int[0x2000];
        // Both table sections are written once, ahead of all audio packets, so the stream opens
        // with the tables a TS extractor needs before it meets the audio PIDs.
        packets(out, cc, 0, section(new byte[] {0, (byte) 0xB0, 13, 0, 1, (byte) 0xC1, 0, 0, 0, 1, (byte) 0xF0, 0}));
        packets(out, cc, 0x1000, section(new byte[] {2, (byte) 0xB0, 50, 0, 1, (byte) 0xC1, 0, 0, (byte) 0xE1, 1, (byte) 0xF0, 0,
                3, (byte) 0xE1, 1, (byte) 0xF0, 6, 0x0A, 4, 'e', 'n', 'g', 0, 3, (byte) 0xE1, 2, (byte) 0xF0, 6, 0x0A, 4, 'f', 'r', 'a', 0,
                6, (byte) 0xE1, 3, (byte) 0xF0, 10, 0x59, 8, 'e', 'n', 'g', 0x10, 0, 1, 0, 1}));
        byte[] frames = JobHarness.mp3();
        // PTS runs on the 90 kHz clock from 90000 (1 s); each frame holds 1152 samples at 44.1
        // kHz, about 26.12 ms or 2351 ticks, so 400 frames give about 10.4 s.
        for (long pts = 90000; pts < 90000 + 400 * 2351; pts += 2351) {
            // Each step writes the same frame to both audio PIDs with the same timestamp, so both
            // tracks cover the same span.
            for (int pid = 0x101; pid <= 0x102; pid++) {
                // PES header: the 0x000001 start code with stream id 0xC0 or 0xC1, a length of 8
                // header bytes plus the 417-byte frame, flags for a PTS only, and the 33-bit PTS
                // in five bytes with marker bits; 14 header bytes, 431 with the frame.
                ByteBuffer pes = ByteBuffer.allocate(14 + 417).putInt(0x1C0 + pid - 0x101).putShort((short) (8 + 417)).put((byte) 0x80)
                        .put((byte) 0x80).put((byte) 5).put((byte) (0x21 | ((pts >> 29) & 0x0E))).putShort((short) ((pts >> 14) | 1))
                        .putShort((short) ((pts << 1) | 1)).put(frames, 0, 417);
                // A 431-byte PES splits into chunks of 184, 184 and 63 bytes, so three TS packets
                // per frame per PID.
                packets(out, cc, pid, pes.array());
            }
        }
        return out.toByteArray();
    }

    /** A PSI section behind its pointer field, with its MPEG-2 CRC32. */
    static byte[] section(byte[] body) {
        // MPEG-2 CRC32: polynomial 0x04C11DB7, register starting at all ones, bits taken most
        // significant first, and no final inversion.
        int crc = -1;
        for (byte b : body) {
            crc ^= (b & 0xFF) << 24;
            for (int k = 0; k < 8; k++) {
                // A negative register means its top bit is set, so the left shift pushes a 1 out
                // and the polynomial is xored in.
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        // Five extra bytes: the zero pointer field in front and the four CRC bytes after the body,
        // big-endian as ByteBuffer writes by default.
        return ByteBuffer.allocate(body.length + 5).put((byte) 0).put(body).putInt(crc).array();
    }

    static void packets(ByteArrayOutputStream out, int[] cc, int pid, byte[] payload) {
        // Each 188-byte packet carries at most 184 payload bytes after its 4-byte header.
        for (int at = 0; at < payload.length; at += 184) {
            int n = Math.min(184, payload.length - at);
            byte[] p = new byte[188];
            // Prefilled with 0xFF so every adaptation byte not set below is stuffing.
            java.util.Arrays.fill(p, (byte) 0xFF);
            p[0] = 0x47;
            // Payload unit start is set only on a payload's first chunk; the PID's top five bits
            // share this byte.
            p[1] = (byte) ((at == 0 ? 0x40 : 0) | (pid >> 8));
            p[2] = (byte) pid;
            // Adaptation control 0x30 (adaptation field, then payload) for a short chunk and 0x10
            // (payload only) otherwise, with a 4-bit continuity counter per PID.
            p[3] = (byte) ((n < 184 ? 0x30 : 0x10) | (cc[pid]++ & 0x0F));
            // A short payload is padded with an adaptation field (length, no flags, stuffing).
            p[4] = n < 184 ? (byte) (183 - n) : p[4];
            // A 183-byte chunk leaves an adaptation field of length zero with no room for the
            // flags byte, so the flags are only written for shorter chunks.
            p[5] = n < 183 ? 0 : p[5];
            // The payload always ends the packet, so it starts at 188 - n; for n = 63 the
            // adaptation length is 120, and 4 + 1 + 120 + 63 = 188.
            System.arraycopy(payload, at, p, 188 - n, n);
            out.write(p, 0, 188);
        }
    }

    static int tracks(ExoPlayer player, int type) {
        // Counts tracks, not groups: each group of the type adds its length, and groups of other
        // types add zero.
        return player.getCurrentTracks().getGroups().stream().mapToInt(g -> g.getType() == type ? g.length : 0).sum();
    }

    @Test
    public void controlsWorkOnAPlayingChannel() throws Exception {
        PlayJobTest.addMp3Decoder();
        Map<String, Object> bodies = new HashMap<>();
        try (JobHarness.Server server = new JobHarness.Server(bodies)) {
            bodies.put("/two-audio.ts", transportStream());
            // One-channel playlist whose entry points at the served stream, numbered 1 through
            // tvg-chno.
            bodies.put("/list.m3u", "#EXTM3U\n#EXTINF:-1 tvg-chno=\"1\",Alpha\n" + server.url("/two-audio.ts") + "\n");
            MainActivity activity = JobHarness.start().get();
            View root = activity.getWindow().getDecorView();
            new ChannelPlayerAdapter(activity.playerEngine).addSource("Mine", server.url("/list.m3u"), "", "", "", "");
            PlayerOverlay overlay = activity.activeController.playerScreen;
            PlaybackLayer layer = overlay.getPlayerLayer();
            // Waits up to 30 s for the active slot to hold a media3 engine that is actually
            // playing, so track info is there for the checks below.
            assertTrue(JobHarness.waitFor(() -> layer.activeSlot.state == PlayerState.ACTIVE && layer.activeSlot.engine instanceof XptvMedia3Player
                    && ((XptvMedia3Player) layer.activeSlot.engine).exoPlayer.isPlaying(), 30000));
            ExoPlayer player = ((XptvMedia3Player) layer.activeSlot.engine).exoPlayer;
            PlaybackControlsView bar = overlay.bottomControls;
            // The channel banner sits below the top bar's buttons.
            assertTrue(overlay.channelBar.isShown() && overlay.channelBar.getTop() >= overlay.topControls.getBottom());
            ViewGroup choices = overlay.choicePopup.choiceList;

            // Audio: one row per audio track media3 reports; the second one (French) gets played.
            bar.audioButton.performClick();
            // media3 reports both audio PIDs as tracks, and the popup shows one row per track;
            // index 1 is the French one.
            assertEquals(2, tracks(player, C.TRACK_TYPE_AUDIO));
            assertEquals(2, choices.getChildCount());
            JobHarness.click(choices.getChildAt(1));
            // The selection takes effect asynchronously, so the test waits for the playing
            // format's language to change.
            assertTrue(JobHarness.waitFor(() -> player.getAudioFormat() != null && "fr".equals(player.getAudioFormat().language), 10000));
            // Subtitles: Auto, Off, then one row per text track; Off turns text off.
            bar.subtitleButton.performClick();
            assertEquals(1, tracks(player, C.TRACK_TYPE_TEXT));
            assertEquals(3, choices.getChildCount());
            // Row 1 is Off, after Auto at row 0.
            JobHarness.click(choices.getChildAt(1));
            JobHarness.idle(500);
            // Off shows up as text being a disabled track type in media3's selection parameters.
            assertTrue(player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));

            // Aspect cycles the scale modes.
            String aspect = activity.getString(R.string.mobile_action_aspect);
            // One click per mode; after the i-th click the mode must be values()[i % n], so the
            // slot starts in the first mode and the last click wraps back to it, e.g. with n = 3
            // the checks expect modes 1, 2, then 0.
            for (int i = 1; i <= ScaleMode.values().length; i++) {
                JobHarness.described(root, aspect).performClick();
                JobHarness.idle(300);
                assertEquals(ScaleMode.values()[i % ScaleMode.values().length], layer.activeSlot.scaleMode);
            }
            // The media info panel opens and closes.
            bar.mediaInfoButton.performClick();
            JobHarness.idle(300);
            // The panel line joins MIME type, channel count, sample rate and language, so "fr"
            // also confirms the French choice is still playing.
            assertTrue(overlay.mediaInfoView.isShown() && JobHarness.findText(overlay.mediaInfoView, "audio/mpeg / 2ch / 44kHz / fr") != null);
            // It fits the player area; it, the choice popup and the source sheet are solid.
            assertTrue(overlay.mediaInfoView.getBottom() < overlay.playerFrame.getHeight());
            for (View panel : new View[] {overlay.mediaInfoView, overlay.choicePopup, overlay.windowedBrowser.sourcePicker.view}) {
                // Shifting the packed ARGB colour right by 24 leaves the alpha byte; 0xFF means
                // fully opaque.
                assertEquals(0xFF, ((GradientDrawable) panel.getBackground()).getColor().getDefaultColor() >>> 24);
            }
            // The × text is the panel's close control; click climbs to its nearest clickable
            // parent.
            JobHarness.click(JobHarness.findText(overlay.mediaInfoView, "\u00d7"));
            assertFalse(overlay.mediaInfoView.isShown());

            // Fullscreen: landscape, the browser goes; the bars hide after 4 s and a tap brings them back.
            bar.fullscreenButton.performClick();
            JobHarness.idle(300);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
            // No shown "Channels" text means the channel browser is gone in fullscreen.
            assertNull(JobHarness.findText(root, "Channels"));
            assertTrue(bar.isShown());
            // Just past the 4 s auto-hide delay on the idled main looper.
            JobHarness.idle(4100);
            assertFalse(bar.isShown());
            // A down and an up at the same point 50 ms apart make a tap on the overlay.
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
            JobHarness.idle(300);
            assertTrue(bar.isShown());
            // Its side menu opens with four tabs.
            bar.menuButton.performClick();
            JobHarness.idle(300);
            assertTrue(overlay.fullscreenMenu.container.isShown());
            for (String tab : new String[] {"Guide", "Channels", "Favorites", "Lines"}) {
                assertTrue(JobHarness.findText(overlay.fullscreenMenu.container, tab) instanceof TabButton);
            }

            // After a restart the channel plays with the audio track and subtitles picked above.
            PlaybackLayer again = JobHarness.start().get().activeController.playerScreen.getPlayerLayer();
            assertTrue(JobHarness.waitFor(() -> again.activeSlot.engine instanceof XptvMedia3Player
                    && ((XptvMedia3Player) again.activeSlot.engine).exoPlayer.getAudioFormat() != null, 30000));
            ExoPlayer restarted = ((XptvMedia3Player) again.activeSlot.engine).exoPlayer;
            assertEquals("fr", restarted.getAudioFormat().language);
            assertTrue(restarted.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        }
    }
}
