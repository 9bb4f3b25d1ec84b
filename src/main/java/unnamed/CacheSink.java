package unnamed;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.Cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes one data spec's bytes into a media3 Cache as fragment files of at most fragmentLimit
 * bytes (see CacheWritingDataSource, which drives it). The caller holds the cache lock on the range.
 */
public final class CacheSink {

    public final Cache cache;
    public final long maxFragmentSize;
    public DataSpec dataSpec;
    public long fragmentLimit;
    public long totalBytesWritten;
    public long fragmentBytesWritten;
    public OutputStream outputStream;
    public File file;

    public CacheSink(Cache cache, long maxFragmentSize) {
        this.cache = cache;
        this.maxFragmentSize = maxFragmentSize;
    }

    /** Starts the next fragment file at the spec's position plus what was written so far. */
    public void openNextOutput(DataSpec spec) throws IOException {
        long length = spec.length == -1L ? -1L : Math.min(spec.length - this.totalBytesWritten, this.fragmentLimit);
        this.file = this.cache.startFile(spec.key, spec.position + this.totalBytesWritten, length);
        this.outputStream = new FileOutputStream(this.file);
        this.fragmentBytesWritten = 0L;
    }

    /** Closes the current fragment and commits it to the cache. */
    public void closeCurrentOutput() throws IOException {
        OutputStream stream = this.outputStream;
        if (stream == null) {
            return;
        }
        File written = this.file;
        this.outputStream = null;
        this.file = null;
        boolean committed = false;
        try {
            stream.flush();
            stream.close();
            this.cache.commitFile(written, this.fragmentBytesWritten);
            committed = true;
        } finally {
            if (!committed) {
                written.delete();
            }
        }
    }
}
