/*
 * Keeps channel cache entries in insertion order. Every access is meant to hold lock, and clear
 * takes it, releasing it in finally even if clearing throws.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** Cached channel entries by key, guarded by lock. */
public final class ChannelCache {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map<String, CacheEntry> entries = new LinkedHashMap<>();

    public final void clear() {
        this.lock.lock();
        try {
            this.entries.clear();
        } finally {
            this.lock.unlock();
        }
    }
}
