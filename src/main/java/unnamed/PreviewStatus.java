package unnamed;

/** Import preview caching state of a source. */
public enum PreviewStatus {
    IDLE,
    CACHING_PREVIEWS,
    READY
}
