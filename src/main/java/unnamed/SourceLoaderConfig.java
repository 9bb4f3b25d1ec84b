package unnamed;

/**
 * The source loader's settings as MainActivity builds them: every field at its default, which is
 * what the default-argument mask (17) says; the engine keeps it as loaderConfig.
 */
public final class SourceLoaderConfig {
    public final int defaultsMask;

    public SourceLoaderConfig(int defaultsMask) {
        this.defaultsMask = defaultsMask;
    }
}
