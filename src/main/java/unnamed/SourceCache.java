/*
 * Keeps one string-keyed map per CacheKind, made on first request; invalidate drops the maps of
 * the given kinds, so the next cache call for such a kind starts from an empty map.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.Set;

/** Per-kind caches of source data; invalidating a kind empties it. */
public final class SourceCache {
    public final Map<CacheKind, Map<String, Object>> caches = new EnumMap<>(CacheKind.class);

    public final synchronized Map<String, Object> cache(CacheKind kind) {
        Map<String, Object> cache = this.caches.get(kind);
        if (cache == null) {
            // Insertion order is kept for whoever iterates the map.
            cache = new java.util.LinkedHashMap<>();
            this.caches.put(kind, cache);
        }
        return cache;
    }

    public final synchronized void invalidate(CacheScope scope, Set kinds) {
        for (Object kind : kinds) {
            this.caches.remove(kind);
        }
    }
}
