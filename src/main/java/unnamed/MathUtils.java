package unnamed;

/** Render decisions under the names the first-commit code calls. */
public final class MathUtils {
    private MathUtils() {
    }

    public static RenderBlock renderPolicy(MediaLabel channel, boolean useHwDecoder) {
        return RenderBlock.of(channel, useHwDecoder);
    }

    public static boolean requiresExclusiveSurface(ManifestInfo line) {
        return RenderBlock.requiresExclusiveSurface(line);
    }
}
