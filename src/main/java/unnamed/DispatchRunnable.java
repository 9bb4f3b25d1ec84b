package unnamed;

import java.util.List;

/**
 * Runs after the settings navigation list was diffed (kind 13): when the selected section changed,
 * the rows of the old and the new section are bound again so their selection outline follows.
 */
public final class DispatchRunnable implements Runnable {
    public final SettingsSection previous;
    public final SettingsSection selected;
    public final SettingsAdapter adapter;
    public final int kind;

    public DispatchRunnable(SettingsSection previous, SettingsSection selected, SettingsAdapter adapter, int kind) {
        this.previous = previous;
        this.selected = selected;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind != 13) {
            throw new IllegalStateException("DispatchRunnable kind " + this.kind);
        }
        if (this.previous == this.selected) {
            return;
        }
        List rows = this.adapter.differ.getCurrentList();
        for (int i = 0; i < rows.size(); i++) {
            SettingsSection section = ((SettingsNavigationItem) rows.get(i)).section;
            if (section == this.previous || section == this.selected) {
                this.adapter.notifyItemChanged(i);
            }
        }
    }
}
