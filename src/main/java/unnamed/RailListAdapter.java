package unnamed;

import kotlin.jvm.functions.Function1;

/** The guide rail's channel list adapter, under the name GuideRail uses: a GuideAdapter. */
public class RailListAdapter extends GuideAdapter {
    public RailListAdapter(Function1 onSelected, boolean compact) {
        super(onSelected, compact);
    }
}
