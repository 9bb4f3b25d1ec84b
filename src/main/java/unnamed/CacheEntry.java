package unnamed;

import java.util.Set;

/** A cached value with the ids it depends on. */
public final class CacheEntry {
    public final Object value;
    public final Set dependencies;

    public CacheEntry(Object value, Set dependencies) {
        this.value = value;
        this.dependencies = dependencies;
    }
}
