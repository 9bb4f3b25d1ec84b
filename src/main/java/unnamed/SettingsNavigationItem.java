package unnamed;

import java.util.Objects;

/**
 * One row of the settings navigation list: its section, title, detail line and a flag (set only
 * for the app update row).
 */
public final class SettingsNavigationItem {
    public final SettingsSection section;
    public final String title;
    public final String detail;
    public final boolean flag;

    public SettingsNavigationItem(SettingsSection section, String title, String detail, boolean flag) {
        this.section = section;
        this.title = title;
        this.detail = detail;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SettingsNavigationItem)) {
            return false;
        }
        SettingsNavigationItem o = (SettingsNavigationItem) other;
        return section == o.section && Objects.equals(title, o.title) && Objects.equals(detail, o.detail) && flag == o.flag;
    }

    @Override
    public int hashCode() {
        return Objects.hash(section, title, detail, flag);
    }
}
