package unnamed;

/**
 * Marks failures while writing to the cache, as opposed to reading from upstream.
 */
public final class CacheWriteException extends WrappedIoException {
    public CacheWriteException(final Throwable t) {
        super(t);
    }
}
