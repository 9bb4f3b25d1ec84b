/*
 * Wraps an upstream DataSource and, when the request allows caching, copies each byte it reads
 * into a CacheSink. open() opens upstream, records bytesRemaining and primes the sink's shared
 * fields (dataSpec, fragmentLimit, totalBytesWritten) before opening its first output. read()
 * pushes each chunk into the sink and rolls to a new output whenever the current fragment reaches
 * fragmentLimit. close() closes upstream and then the sink's current output, so open must come
 * before read and close.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Objects;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

public final class CacheWritingDataSource implements DataSource {
    public final CacheSink cacheSink;
    public final DataSource upstream;
    /**
     * Length reported by upstream.open and reduced by each read. A value of -1 is never reduced,
     * and 0 makes read report end of input.
     */
    public long bytesRemaining;
    /**
     * Set by open only when upstream reports a nonzero length, so close touches the sink only
     * after a transfer was actually started.
     */
    public boolean transferring;

    public CacheWritingDataSource(final DataSource upstream, final CacheSink cacheSink) {
        this.upstream = Objects.requireNonNull(upstream);
        this.cacheSink = Objects.requireNonNull(cacheSink);
    }

    @Override
    public void addTransferListener(final TransferListener transferListener) {
        Objects.requireNonNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public void close() {
        // The outer catch lets the CacheWriteException built below leave close(), which declares
        // no checked exceptions, by rethrowing it through sneakyThrow.
        try {
            final CacheSink cacheSink = this.cacheSink;
            try {
                upstream.close();
            } finally {
                // Runs even when upstream.close() throws, so the cache output is still closed;
                // clearing the flag first makes a repeated close skip the sink.
                if (transferring) {
                    transferring = false;
                    // A null sink spec means open chose not to cache, so there is no output to
                    // close.
                    if (cacheSink.dataSpec != null) {
                        try {
                            cacheSink.closeCurrentOutput();
                        } catch (final IOException e) {
                            throw new CacheWriteException(e);
                        }
                    }
                }
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, java.util.List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public long open(final DataSpec dataSpec) throws InterruptedIOException, SocketException,
            UnknownHostException, CacheWriteException, IOException {
        final long bytesRemaining = upstream.open(dataSpec);
        this.bytesRemaining = bytesRemaining;
        // An empty stream starts no transfer, so the sink is left untouched and transferring stays
        // false.
        if (bytesRemaining == 0L) {
            return 0L;
        }
        DataSpec spec = dataSpec;
        // Narrows an open-ended request to the length upstream actually knows, e.g. spec length -1
        // with 5000 bytes reported becomes subrange(0, 5000).
        if (spec.length == -1L && bytesRemaining != -1L) {
            spec = spec.subrange(0L, bytesRemaining);
        }
        final int flags = spec.flags;
        transferring = true;
        final CacheSink cacheSink = this.cacheSink;
        // A spec without a cache key fails here with NullPointerException, after transferring is
        // already set.
        Objects.requireNonNull(spec.key);
        // Flag 2: skip caching when the length is unknown; flag 4: allow fragmenting the cache
        if (spec.length == -1L && (flags & 2) == 2) {
            // With no spec, read writes nothing and close skips the sink for this transfer.
            cacheSink.dataSpec = null;
        } else {
            cacheSink.dataSpec = spec;
            // With flag 4 each output holds at most maxFragmentSize bytes before read rolls to a
            // new one; without it a single output takes the whole stream.
            cacheSink.fragmentLimit = (flags & 4) == 4 ? cacheSink.maxFragmentSize : Long.MAX_VALUE;
            cacheSink.totalBytesWritten = 0L;
            try {
                cacheSink.openNextOutput(spec);
            } catch (final IOException e) {
                throw new CacheWriteException(e);
            }
        }
        return this.bytesRemaining;
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws InterruptedIOException,
            SocketException, UnknownHostException, CacheWriteException, IOException {
        // Once a known length is fully consumed, returns -1 without calling upstream again.
        if (this.bytesRemaining == 0L) {
            return -1;
        }
        final int read = this.upstream.read(buffer, offset, length);
        if (read > 0) {
            final CacheSink cacheSink = this.cacheSink;
            final DataSpec dataSpec = cacheSink.dataSpec;
            if (dataSpec != null) {
                int written = 0;
                // Splits one upstream read across fragment boundaries: with limit 100, 90 already
                // written and 30 bytes read, it writes 10, opens a new output, then writes 20.
                while (written < read) {
                    try {
                        if (cacheSink.fragmentBytesWritten == cacheSink.fragmentLimit) {
                            cacheSink.closeCurrentOutput();
                            cacheSink.openNextOutput(dataSpec);
                        }
                        // The cast cannot overflow because the minimum is at most read - written,
                        // which is an int.
                        final int chunk = (int)Math.min(read - written, cacheSink.fragmentLimit - cacheSink.fragmentBytesWritten);
                        final OutputStream outputStream = cacheSink.outputStream;
                        outputStream.write(buffer, offset + written, chunk);
                        written += chunk;
                        cacheSink.fragmentBytesWritten += chunk;
                        cacheSink.totalBytesWritten += chunk;
                    }
                    catch (IOException e) {
                        throw new CacheWriteException(e);
                    }
                }
            }
            final long bytesRemaining = this.bytesRemaining;
            // An unknown length (-1) stays unknown, so reads continue until upstream itself ends.
            if (bytesRemaining != -1L) {
                this.bytesRemaining = bytesRemaining - read;
            }
        }
        return read;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
