/*
 * Checks that CacheWritingDataSource passes the bytes of its upstream source through unchanged
 * while CacheSink copies them into a SimpleCache. With a 30-byte fragment size, the 100 bytes end
 * up as four cached spans of 30, 30, 30 and 10 bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.ByteArrayDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheWritingDataSourceTest {

    @Test
    public void readsThroughAndCopiesIntoCacheFragments() throws Exception {
        // A fresh temporary directory, so the cache starts empty.
        File dir = Files.createTempDirectory("tee").toFile();
        SimpleCache cache = new SimpleCache(dir, new NoOpCacheEvictor(),
                new StandaloneDatabaseProvider(RuntimeEnvironment.getApplication()));
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        CacheWritingDataSource tee = new CacheWritingDataSource(new ByteArrayDataSource(data), new CacheSink(cache, 30));
        // Flag 4 allows fragments: 30-byte cache files.
        DataSpec spec = new DataSpec.Builder().setUri(Uri.parse("test://a")).setKey("a").setFlags(4).build();
        // Takes the write lock on key a for bytes 0 to 100 before opening, holds it through open,
        // read and close, and releases it only afterwards.
        CacheSpan lock = cache.startReadWriteNonBlocking("a", 0, 100);

        assertEquals(100L, tee.open(spec));
        byte[] read = new byte[100];
        int total = 0;
        int n;
        // Reads into the unfilled rest of the buffer. Once total reaches 100 the requested length
        // is 0 and read returns 0, while end of input returns a negative value; either one ends
        // the loop.
        while ((n = tee.read(read, total, 100 - total)) > 0) {
            total += n;
        }
        tee.close();
        cache.releaseHoleSpan(lock);

        assertArrayEquals(data, read);
        assertEquals(100L, cache.getCachedBytes("a", 0, 100));
        assertEquals(4, cache.getCachedSpans("a").size());
        cache.release();
    }
}
