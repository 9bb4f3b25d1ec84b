package unnamed;

import java.util.List;

/**
 * The settings detail pane's content built by SettingsBuilder.buildState: title, subtitle and the
 * SettingsItem rows.
 */
public final class SettingsState {
    public final String title;
    public final String subtitle;
    public final List items;

    public SettingsState(String title, String subtitle, List items) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }
}
