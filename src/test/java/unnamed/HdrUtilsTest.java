/*
 * Checks HdrUtils detection. Names with 4K, HDR10+, Dolby-Vision or 超高清 count, "News HD" and
 * "Shredder TV" do not. A URL counts on a uhd path segment but not on hdr in its query.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HdrUtilsTest {

    @Test
    public void detectsHdrAnd4kNamesOnWordBoundaries() {
        assertTrue(HdrUtils.isHdr("Nature 4K"));
        assertTrue(HdrUtils.isHdr("Movies HDR10+"));
        assertTrue(HdrUtils.isHdr("Film Dolby-Vision"));
        assertTrue(HdrUtils.isHdr("CCTV 超高清"));
        assertFalse(HdrUtils.isHdr("Shredder TV"));
        assertFalse(HdrUtils.isHdr("News HD"));
        assertTrue(HdrUtils.isHdrUrl("http://h/live/uhd/ch.m3u8?token=1"));
        assertFalse(HdrUtils.isHdrUrl("http://h/live/ch.m3u8?q=hdr"));
    }
}
