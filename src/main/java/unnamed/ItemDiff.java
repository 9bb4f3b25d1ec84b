package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Diff of settings detail rows: one row per SettingsItem id, changed when any field differs.
 */
public final class ItemDiff extends DiffUtil.ItemCallback<Object> {
    public static final ItemDiff DEFAULT = new ItemDiff();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Objects.equals(((SettingsItem) oldItem).id, ((SettingsItem) newItem).id);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
