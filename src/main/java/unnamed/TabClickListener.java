package unnamed;

import android.view.View;

/** Click on a tab of the windowed browser (kind 2): reports the tab's section. */
public final class TabClickListener implements View.OnClickListener {
    public final MobileLayout layout;
    public final int kind;
    public final MobileSection tab;

    public TabClickListener(MobileLayout layout, int kind, MobileSection tab) {
        this.layout = layout;
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (kind != 2) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        layout.tabEvents.invoke(tab);
    }
}
