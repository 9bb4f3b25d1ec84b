package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.media3.extractor.SeekMap.SeekPoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterpolatingSeekMapTest {

    @Test
    public void interpolatesBetweenMlltReferencePoints() {
        // References: byte 0 at 0 ms, byte 1000 at 100 ms, byte 3000 at 200 ms.
        InterpolatingSeekMap map = new InterpolatingSeekMap(-9223372036854775807L,
                new long[]{0, 1000, 3000}, new long[]{0, 100, 200});
        assertTrue(map.isSeekable());
        assertEquals(200_000L, map.getCachedDurationUs());

        SeekPoints points = map.getSeekPoints(150_000L);
        assertEquals(150_000L, points.first.timeUs);
        assertEquals(2000L, points.first.position);

        assertEquals(50_000L, map.getTimeUs(500L));
        // Past the end the time is clamped to the duration.
        assertEquals(3000L, map.getSeekPoints(999_000_000L).first.position);
    }
}
