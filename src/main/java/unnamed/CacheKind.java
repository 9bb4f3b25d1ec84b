package unnamed;

/** Kinds of cached source data. */
public enum CacheKind {
    SOURCE_DATA,
    PROGRAMMES
}
