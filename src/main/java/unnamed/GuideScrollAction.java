package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after a guide list was submitted: scrolls the current programme to the top when asked
 * and the guide still shows the same anchor. mode 0 is the browser's list, 1 the fullscreen one.
 */
public final class GuideScrollAction {
    public final boolean scroll;
    public final ChannelKey anchor;
    public final Object owner;
    public final IndexedItem current;
    public final int mode;

    public GuideScrollAction(boolean scroll, ChannelKey anchor, Object owner, IndexedItem current, int mode) {
        this.scroll = scroll;
        this.anchor = anchor;
        this.owner = owner;
        this.current = current;
        this.mode = mode;
    }

    public void run() {
        if (!scroll || current == null) {
            return;
        }
        RecyclerView list;
        ChannelKey shownAnchor;
        if (mode == 0) {
            MobileLayout browser = (MobileLayout) owner;
            list = browser.itemList;
            shownAnchor = browser.guideAnchor;
        } else {
            FullscreenMenuView menu = (FullscreenMenuView) owner;
            list = menu.guideList;
            shownAnchor = menu.guideAnchor;
        }
        if (!Intrinsics.areEqual(anchor, shownAnchor)) {
            return;
        }
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(current.index, 0);
        } else {
            list.scrollToPosition(current.index);
        }
    }
}
