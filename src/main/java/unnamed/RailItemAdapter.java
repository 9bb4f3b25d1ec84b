package unnamed;

import kotlin.jvm.functions.Function1;

/** The guide rail's favourite list adapter, under the name GuideRail uses: a ChannelAdapter. */
public class RailItemAdapter extends ChannelAdapter {
    public RailItemAdapter(Function1 onClicked, boolean compact) {
        super(onClicked, compact);
    }
}
