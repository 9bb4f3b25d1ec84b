package unnamed;

/** Scope of a cache invalidation: everything the engine cached. */
public final class CacheScope {
    public static final CacheScope INSTANCE = new CacheScope();

    private CacheScope() {
    }
}
