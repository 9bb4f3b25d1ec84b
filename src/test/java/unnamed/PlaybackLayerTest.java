/*
 * Exercises PlaybackLayer's error recovery and slot choice on a layer built from a MainActivity
 * that is not set up. The tests set slot fields directly, call handlePlaybackError or
 * prepareCandidate, and then read back slot state, the retry records and the overlay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import xyz.nb9.xptv.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PlaybackLayerTest {
    private static PlaybackLayer newLayer() {
        return new PlaybackLayer(Robolectric.buildActivity(MainActivity.class).get());
    }

    /**
     * Fills only the code, name and message; the category comes from ErrorEvent.category, so it
     * matches the code.
     */
    private static ErrorEvent error(int code) {
        return new ErrorEvent(code, "E" + code, "failed", null, null, null, null, null, null, null, null, null, null, null, null,
                ErrorEvent.category(code));
    }

    @Test
    public void recoveryTriesEachActionOnceInOrderThenShowsTheError() {
        PlaybackLayer layer = newLayer();
        PlayerSession slot = layer.activeSlot;
        slot.state = PlayerState.ACTIVE;
        slot.playing = true;
        // One line only, so no other line is left to fall back to once recovery runs out.
        slot.selection = new PlaybackSegment(Collections.singletonList(ManifestInfo.of("http://127.0.0.1:9/a.ts", "A")), 0, 0, false);

        // Code 1002 counts as a behind-live retry.
        layer.handlePlaybackError(slot, error(1002));
        assertEquals(1, slot.behindLiveRetries);
        // Code 2001 tries REOPEN_NETWORK_STREAM and keeps the slot active.
        layer.handlePlaybackError(slot, error(2001));
        assertTrue(slot.attemptedRecoveries.contains(DecoderType.REOPEN_NETWORK_STREAM));
        assertEquals(PlayerState.ACTIVE, slot.state);

        // Both actions were used and there is no other line: the slot stops and the error shows.
        layer.handlePlaybackError(slot, error(2001));
        assertEquals(PlayerState.IDLE, slot.state);
        assertNotNull(layer.overlay.error);
    }

    @Test
    public void switchTakesAFreeSlotButNotTheOneJustReleased() {
        PlaybackLayer layer = newLayer();
        layer.activeSlot.state = PlayerState.ACTIVE;
        // The active slot is busy and slot 1 is marked as just released, so the expected pick is
        // slot 2.
        layer.releasedSlot = layer.slots.get(1);
        Programme line = new Programme("l1", "Line 1", null, "http://127.0.0.1:9/b.ts", null);
        MediaLabel channel = new MediaLabel("b", "B", "src", "b", "News", null, line.url, null, null, "B", null, "b", 2,
                Collections.singletonList(line), 0, null, null);

        layer.prepareCandidate(channel);

        assertSame(layer.slots.get(2), layer.candidateSlot);
        assertEquals(PlayerState.SELECTED, layer.candidateSlot.state);
        // Choosing a candidate clears the released marker.
        assertNull(layer.releasedSlot);
    }
}
