package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/** Static helpers of playback, the guide schedule, the database and the settings navigation. */
public final class PlaybackHelpers {
    private PlaybackHelpers() {
    }

    /** A channel's own cover image: its logo. */
    public static String coverImageUrl(MediaLabel channel) {
        String url = channel != null ? channel.logoUrl : null;
        return url == null || url.trim().isEmpty() ? null : url;
    }

    /** The cover is scaled like the video: FIT letterboxes, CROP fills, the others stretch to the frame. */
    public static ImageView.ScaleType toScaleType(ScaleMode mode) {
        switch (mode) {
            case FIT: return ImageView.ScaleType.FIT_CENTER;
            case CROP: return ImageView.ScaleType.CENTER_CROP;
            default: return ImageView.ScaleType.FIT_XY;
        }
    }

    /** A preloaded frame can be shown in place only from a texture with a known, texture-sized video. */
    public static boolean isFrameCompatible(ContainerType container, RenderMode mode, Integer width, Integer height, SizeLimit limit) {
        return container != null && mode == RenderMode.TEXTURE && width != null && height != null && width > 0 && height > 0
                && limit != SizeLimit.NEEDS_SURFACE;
    }

    /** LibVLC owns its surface, so nothing renders beside it. */
    public static boolean canShareSurface(CodecInfo a, CodecInfo b) {
        return a != CodecInfo.LIBVLC && b != CodecInfo.LIBVLC;
    }

    /** Detached: no player, no offset, hidden. */
    public static ViewConfig defaultConfig() {
        return new ViewConfig(false, 0.0f, false);
    }

    /** An offscreen view (negative z) stays VISIBLE so it keeps rendering, behind everything else. */
    public static void applyTo(View view, ViewConfig config) {
        view.setTranslationZ(config.translationZ);
        view.setVisibility(config.visible ? View.VISIBLE : View.GONE);
    }

    /** A player view has no background of its own: the layer's black shows through. */
    public static Drawable defaultBackground() {
        return null;
    }

    public static void applyBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static int columnIndex(Statement statement, String name) {
        return statement.columnIndexOrThrow(name);
    }

    /** A settings back step to a pane and menu section; the focus returns to the menu. */
    public static NavigationResult navigateTo(SettingsNavigationState state, ScreenType pane, SettingsSection section) {
        return new NavigationResult(SettingsNavigationState.copy(state, false, pane, section, null, null, null, null, null, 249),
                NavigationResult.FLAG_FOCUS_MENU);
    }

    /**
     * The target is another channel entry (other source or id) on the stream URL a or b plays; the
     * hardware flag does not change the stream. The channel a or b itself is not: bindPlayback resumes
     * or promotes it on its own path, which keeps its neighbour preloads and status message.
     */
    public static boolean isSameStream(MediaLabel target, MediaLabel a, MediaLabel b, boolean useHwDecoder) {
        MediaKey key = MediaKey.of(target);
        return key != null && (isOtherEntry(key, MediaKey.of(a)) || isOtherEntry(key, MediaKey.of(b)));
    }

    private static boolean isOtherEntry(MediaKey key, MediaKey other) {
        return other != null && key.url != null && key.url.equals(other.url) && !key.equals(other);
    }

    /** The frame ratio of a fixed-ratio scale mode, else null. */
    public static Float aspectRatio(ScaleMode mode) {
        switch (mode) {
            case RATIO_16_9: return 16f / 9f;
            case RATIO_4_3: return 4f / 3f;
            default: return null;
        }
    }
}
