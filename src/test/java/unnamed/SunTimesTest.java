/*
 * Calls SunTimes.computeSunTimes with a latitude, a longitude and an instant, then reads the
 * state, risetime and settime fields it fills.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SunTimesTest {
    // 2024-06-21 12:00 UTC, at Greenwich: day, sunrise before noon and sunset after it.
    private static final long NOON = 1718971200000L;

    @Test
    public void noonAtGreenwichIsDayBetweenRiseAndSet() {
        SunTimes times = new SunTimes();
        times.computeSunTimes(51.48, 0.0, NOON);
        // At Greenwich near the June solstice, both times exist and the day lasts between 16 and
        // 19 hours.
        assertEquals(0, times.state);
        assertTrue(times.risetime < NOON && NOON < times.settime);
        long dayLength = times.settime - times.risetime;
        assertTrue(dayLength > 16 * 3600_000L && dayLength < 19 * 3600_000L);
    }

    @Test
    public void polarSummerAndWinterHaveNoRiseOrSet() {
        SunTimes times = new SunTimes();
        times.computeSunTimes(80.0, 0.0, NOON);
        assertEquals(0, times.state);
        // At 80 N the state matches the Greenwich day case, and risetime is -1.
        assertEquals(-1L, times.risetime);
        times.computeSunTimes(-80.0, 0.0, NOON);
        // At 80 S the state becomes 1, and settime is -1.
        assertEquals(1, times.state);
        assertEquals(-1L, times.settime);
    }
}
