package unnamed;

/** The render decision for a channel, with the reason when it is BLOCKED. */
public final class RenderBlock {
    public final RenderMode renderMode;
    public final String reason;

    public RenderBlock(RenderMode renderMode, String reason) {
        this.renderMode = renderMode;
        this.reason = reason;
    }

    /**
     * A channel whose probed video is too large for a texture plays on a SurfaceView with
     * hardware decoding, and is blocked without it; every other channel uses a TextureView.
     */
    public static RenderBlock of(MediaLabel channel, boolean useHwDecoder) {
        Programme line = channel.getProgramme();
        MediaSourceResult probe = line != null ? line.mediaSource : null;
        if (probe != null && probe.sizeLimit == SizeLimit.NEEDS_SURFACE) {
            return useHwDecoder ? new RenderBlock(RenderMode.SURFACE, null)
                    : new RenderBlock(RenderMode.BLOCKED, "needs_hardware_decoder");
        }
        return new RenderBlock(RenderMode.TEXTURE, null);
    }

    /** LibVLC lines own their surface, so nothing else may render beside them. */
    public static boolean requiresExclusiveSurface(ManifestInfo line) {
        return line.codec == CodecInfo.LIBVLC;
    }
}
