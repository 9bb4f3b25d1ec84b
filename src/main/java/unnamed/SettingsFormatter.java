package unnamed;

import android.content.Context;

import xyz.nb9.xptv.mobile.R;

/**
 * Labels of the settings navigation rows: the playback decoder (primary), the playback quality
 * (secondary) and the channel preload mode.
 */
public final class SettingsFormatter {
    private SettingsFormatter() {
    }

    public static String formatPrimary(AutoMode mode, Context context) {
        switch (mode) {
            case HARDWARE:
                return context.getString(R.string.settings_decoder_hardware);
            case SOFTWARE:
                return context.getString(R.string.settings_decoder_software);
            default:
                return context.getString(R.string.settings_decoder_auto);
        }
    }

    /** A blank quality means automatic; any other value is shown as stored. */
    public static String formatSecondary(String quality, Context context) {
        if (quality == null || quality.trim().isEmpty()) {
            return context.getString(R.string.settings_quality_auto);
        }
        return quality.trim();
    }

    public static int preloadLabel(PreloadMode mode) {
        switch (mode) {
            case NEXT:
                return R.string.settings_preload_next;
            case PREVIOUS:
                return R.string.settings_preload_previous;
            case BOTH:
                return R.string.settings_preload_both;
            default:
                return R.string.settings_preload_disabled;
        }
    }
}
