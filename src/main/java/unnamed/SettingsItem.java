package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One row of the settings detail list (LiveSettingsAdapter). An INPUT row with a key is an
 * outlined text field; other rows show a label, one trailing control and an optional slider and
 * progress bar. defaultValue is the row's action and extra its secondary action, both sent to the
 * settings store when the row is tapped.
 */
public final class SettingsItem {
    public final String id;
    public final String title;
    public final String supportingText;
    public final String value;
    public final RemoteItemType type;
    public final SettingsTextKey key;
    public final Boolean checked;
    public final boolean enabled;
    public final boolean masked;
    public final boolean highlighted;
    public final boolean loading;
    public final Integer iconRes;
    public final SliderState slider;
    public final ProgressState progress;
    public final ChannelUpdate defaultValue;
    public final List options;
    public final ChannelUpdate extra;

    public SettingsItem(String id, String title, String supportingText, String value, RemoteItemType type, SettingsTextKey key, Boolean checked, boolean enabled, boolean masked, boolean highlighted, boolean loading, Integer iconRes, SliderState slider, ProgressState progress, ChannelUpdate defaultValue, List options, ChannelUpdate extra) {
        this.id = id;
        this.title = title;
        this.supportingText = supportingText;
        this.value = value;
        this.type = type;
        this.key = key;
        this.checked = checked;
        this.enabled = enabled;
        this.masked = masked;
        this.highlighted = highlighted;
        this.loading = loading;
        this.iconRes = iconRes;
        this.slider = slider;
        this.progress = progress;
        this.defaultValue = defaultValue;
        // No options given means none (a Kotlin emptyList() default).
        this.options = options != null ? options : Collections.emptyList();
        this.extra = extra;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsItem)) {
            return false;
        }
        SettingsItem o = (SettingsItem) other;
        return Objects.equals(id, o.id) && Objects.equals(title, o.title) && Objects.equals(supportingText, o.supportingText)
                && Objects.equals(value, o.value) && type == o.type && Objects.equals(key, o.key) && Objects.equals(checked, o.checked)
                && enabled == o.enabled && masked == o.masked && highlighted == o.highlighted && loading == o.loading
                && Objects.equals(iconRes, o.iconRes) && Objects.equals(slider, o.slider) && Objects.equals(progress, o.progress)
                && Objects.equals(defaultValue, o.defaultValue) && Objects.equals(options, o.options) && Objects.equals(extra, o.extra);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, supportingText, value, type, key, checked, enabled, masked, highlighted, loading, iconRes, slider, progress, defaultValue, options, extra);
    }
}
