/*
 * Cache.CacheException that wraps the cause of a failed cache write.
 */
package unnamed;

import androidx.media3.datasource.cache.Cache;

public final class CacheWriteException extends Cache.CacheException {
    public CacheWriteException(final Throwable t) {
        super(t);
    }
}
