package unnamed;

/** Whether a probed stream fits a texture view or needs a dedicated surface. */
public enum SizeLimit {
    UNKNOWN,
    FITS_TEXTURE,
    NEEDS_SURFACE;

    /** Above 1920×1088 pixels the video goes to a SurfaceView. */
    public static SizeLimit of(Integer width, Integer height) {
        if (width == null || height == null || width <= 0 || height <= 0) return UNKNOWN;
        return (long) width * height > 1920L * 1088L ? NEEDS_SURFACE : FITS_TEXTURE;
    }
}
