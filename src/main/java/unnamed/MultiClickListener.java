package unnamed;

import android.view.View;

import java.util.Map;

/**
 * A guide rail tab click (kind 3): the tab's section becomes the selected one, its tab is the
 * checked one, and the rail shows the guide list for GUIDE, the channel and favourite lists for
 * CHANNELS, and the favourite list alone for FAVORITES.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final RailSection section;
    public final int kind;
    public final GuideRail rail;

    public MultiClickListener(RailSection section, int kind, GuideRail rail) {
        this.section = section;
        this.kind = kind;
        this.rail = rail;
    }

    @Override
    public void onClick(View view) {
        if (this.kind != 3) {
            throw new IllegalStateException("MultiClickListener kind " + this.kind);
        }
        GuideRail rail = this.rail;
        RailSection section = this.section;
        rail.selectedSection = section;
        for (Object entry : rail.viewsByTab.entrySet()) {
            Map.Entry tab = (Map.Entry) entry;
            ((TabButton) tab.getValue()).setChecked(tab.getKey() == section);
        }
        boolean guide = section == RailSection.GUIDE;
        boolean channels = section == RailSection.CHANNELS;
        rail.guideList.setVisibility(guide ? View.VISIBLE : View.GONE);
        rail.railRow.setVisibility(guide ? View.GONE : View.VISIBLE);
        rail.channelList.setVisibility(channels ? View.VISIBLE : View.GONE);
        rail.divider.setVisibility(channels ? View.VISIBLE : View.GONE);
        rail.refresher.invoke();
    }
}
