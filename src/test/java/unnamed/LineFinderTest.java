/*
 * Drives LineFinder.findLine with PlaybackSegments of numbered loopback lines to check failover. A
 * failing line moves to the next one, the last unplayed line reports a failure, and a line that
 * had played either wraps round or is retried.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LineFinderTest {
    /**
     * index is the current line, retries the same-line retry count so far, and prepared whether
     * the current line had played.
     */
    private static PlaybackSegment segment(int lines, int index, int retries, boolean prepared) {
        List<ManifestInfo> sources = new ArrayList<>();
        for (int i = 0; i < lines; i++) {
            sources.add(ManifestInfo.of("http://127.0.0.1:9/line" + i + ".ts", "Line " + i));
        }
        return new PlaybackSegment(sources, index, retries, prepared);
    }

    private static LineResolution find(PlaybackSegment segment) {
        // Casts to LineFound, so with these error code, reason and false flag arguments findLine
        // must return a resolution in every case this helper is used for.
        return ((LineFound) LineFinder.findLine(segment, 2001, "network", false)).resolution;
    }

    @Test
    public void failedLineFailsOverToTheNextLineAndFailsAfterTheLast() {
        LineResolution next = find(segment(3, 0, 0, false));
        assertTrue(next.switched);
        assertEquals(1, next.segment.currentIndex);

        LineResolution end = find(segment(3, 2, 0, false));
        assertFalse(end.switched);
        assertTrue(end.shouldReport);
        assertEquals(Integer.valueOf(2001), end.failure.errorCode);

        // A line that had played wraps round to the first line.
        assertEquals(0, find(segment(3, 2, 0, true)).segment.currentIndex);
    }

    @Test
    public void aSingleLineThatPlayedIsRetriedBeforeItFails() {
        LineResolution retry = find(segment(1, 0, 0, true));
        assertTrue(retry.switched);
        assertEquals(1, retry.segment.retryCount);
        assertFalse(find(segment(1, 0, LineFinder.MAX_SAME_LINE_RETRIES, true)).switched);
        // The same single played line, with a different code, reason and a true flag, yields the
        // LookupMiss singleton instead of a LineFound.
        assertSame(LookupMiss.INSTANCE, LineFinder.findLine(segment(1, 0, 0, true), 1002, "behind_live_window", true));
    }
}
