package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

/**
 * Side rail: a tab strip above either the channel/favorite row or the guide list. The root starts
 * GONE.
 */
public final class GuideRail {
    public final MainActivity activity;
    public final GuideRowAdapter adapter;
    public final RailListAdapter channelAdapter;
    public final RecyclerView channelList;
    public final EventForwarder channelForwarder;
    public final RailItemAdapter favoriteAdapter;
    public final RecyclerView favoriteList;
    public final EventForwarder favoriteForwarder;
    public final LinearLayout root;
    public final RecyclerView guideList;
    public final GuideTimeline guideController;
    public boolean guideLoaded;
    public final EventForwarder dateForwarder;
    public final EventForwarder programForwarder;
    public RailSide side;
    public RailSection selectedSection;
    public Pair selectedTab;
    public final LinearLayout railRow;
    public final View divider;
    public final ToggleGroup tabGroup;
    public final LinkedHashMap viewsByTab;
    public final EventForwarder sortForwarder;
    public final EventForwarder searchForwarder;
    public final Refresher refresher;
    public boolean pending;
    public Settings settings;
    public RailListener listener;
    public boolean channelsLoaded;

    public GuideRail(MainActivity activity, EventForwarder dateForwarder, EventForwarder onTimeSelected, DisplayListener onDisplayChanged, EventForwarder favoriteForwarder, EventForwarder channelForwarder, EventForwarder programForwarder, EventForwarder sortForwarder, EventForwarder searchForwarder, Refresher refresher) {
        this.activity = activity;
        this.dateForwarder = dateForwarder;
        this.favoriteForwarder = favoriteForwarder;
        this.channelForwarder = channelForwarder;
        this.programForwarder = programForwarder;
        this.sortForwarder = sortForwarder;
        this.searchForwarder = searchForwarder;
        this.refresher = refresher;
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        linearLayout.setPadding(DensityUtils2.dp(8), DensityUtils2.dp(8), DensityUtils2.dp(8), DensityUtils2.dp(8));
        linearLayout.setBackground(DensityUtils2.panelBackground());
        // Clickable, so taps on empty rail space are consumed by the rail and do not reach the
        // views behind it.
        linearLayout.setClickable(true);
        linearLayout.setVisibility(8);
        this.root = linearLayout;
        int spacingPx = DensityUtils2.dp(4);
        Spacing spacing = new Spacing(0, spacingPx, 0);
        this.guideController = new GuideTimeline(activity, spacing, onTimeSelected, onDisplayChanged, refresher);
        ToggleGroup toggleGroup = new ToggleGroup(activity);
        toggleGroup.setOrientation(0);
        // Single selection with selection required keeps exactly one tab checked.
        toggleGroup.setSingleSelection(true);
        toggleGroup.setSelectionRequired(true);
        toggleGroup.setBackground(DensityUtils2.roundedBackground(Colors.scheme.surface, 8));
        this.tabGroup = toggleGroup;
        Pair[] sections = {new Pair(RailSection.GUIDE, activity.getString(R.string.mobile_guide_title)), new Pair(RailSection.CHANNELS, activity.getString(R.string.rail_channels)), new Pair(RailSection.FAVORITES, activity.getString(R.string.rail_favorites))};
        Iterable itemsIterable = CollectionUtil.listOf(sections);
        int capacity = CollectionCapacityKt.mapCapacity(Collections2.sizeOrDefault(itemsIterable, 10));
        // Capacity is at least 16. Insertion order fixes the tab order as GUIDE, CHANNELS,
        // FAVORITES.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        // one tab button per section
        for (Object obj : itemsIterable) {
            RailSection section = (RailSection) ((Pair) obj).getFirst();
            Object title = ((Pair) obj).getSecond();
            // Throws NullPointerException if a title is null.
            title.getClass();
            View tabButton = CoroutineHelpersKt.createTabButton(this.activity, (String) title);
            tabButton.setId(View.generateViewId());
            // Each tab click carries its own section.
            tabButton.setOnClickListener(new MultiClickListener(section, 3, this));
            linkedHashMap.put(section, tabButton);
        }
        this.viewsByTab = linkedHashMap;
        GuideRailAction firstAction = new GuideRailAction(this, 0);
        GuideRailAction secondAction = new GuideRailAction(this, 1);
        GuideRailAction thirdAction = new GuideRailAction(this, 2);
        this.adapter = new GuideRowAdapter(firstAction, secondAction, thirdAction);
        RecyclerView recyclerView = new RecyclerView(this.activity);
        recyclerView.setAdapter(this.adapter);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, DensityUtils2.dp(4), 0, 0);
        // Touches on the guide list go through MultiTouchListener kind 2 with this rail.
        recyclerView.setOnTouchListener(new MultiTouchListener(2, this));
        this.guideList = recyclerView;
        this.channelAdapter = new RailListAdapter(this.programForwarder, true);
        this.favoriteAdapter = new RailItemAdapter(new GuideRailAction(this, 3), true);
        RecyclerView recyclerView2 = new RecyclerView(this.activity);
        recyclerView2.setAdapter(this.channelAdapter);
        recyclerView2.getContext();
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
        recyclerView2.setItemAnimator(null);
        recyclerView2.setClipToPadding(false);
        recyclerView2.setPadding(0, DensityUtils2.dp(4), 0, 0);
        recyclerView2.setOverScrollMode(1);
        this.channelList = recyclerView2;
        RecyclerView recyclerView3 = new RecyclerView(this.activity);
        recyclerView3.setAdapter(this.favoriteAdapter);
        recyclerView3.getContext();
        recyclerView3.setLayoutManager(new LinearLayoutManager(recyclerView3.getContext()));
        recyclerView3.setItemAnimator(null);
        recyclerView3.setClipToPadding(false);
        recyclerView3.setPadding(0, DensityUtils2.dp(4), 0, 0);
        recyclerView3.setOverScrollMode(1);
        this.favoriteList = recyclerView3;
        LinearLayout linearLayout2 = new LinearLayout(this.activity);
        linearLayout2.setOrientation(0);
        linearLayout2.setVisibility(8);
        this.railRow = linearLayout2;
        View view = new View(this.activity);
        view.setBackgroundColor(Colors.dividerColor);
        this.divider = view;
        this.side = RailSide.RIGHT;
        this.selectedSection = RailSection.CHANNELS;
        // Tabs get equal weight and a fixed 42dp height, with a 4dp gap before every tab except
        // the first.
        Iterator it = this.viewsByTab.values().iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i2 = i + 1;
            // Guards against the index counter overflowing past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionUtil.throwIndexOverflow();
                throw null;
            }
            // Every stored tab view must be a TabButton, or this cast throws ClassCastException.
            TabButton tabButton = (TabButton) next;
            ToggleGroup group = this.tabGroup;
            int tabHeight = DensityUtils2.dp(42);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, tabHeight, 1.0f);
            if (i > 0) {
                layoutParams.leftMargin = DensityUtils2.dp(4);
            }
            group.addView(tabButton, layoutParams);
            i = i2;
        }
        LinearLayout rootLayout = this.root;
        ToggleGroup tabs = this.tabGroup;
        int tabsHeight = DensityUtils2.dp(42);
        rootLayout.addView(tabs, new LinearLayout.LayoutParams(-1, tabsHeight));
        // Channels get a fixed 112dp width and the divider 1dp. Favorites take the remaining
        // width.
        this.railRow.addView(this.channelList, new LinearLayout.LayoutParams(DensityUtils2.dp(112), -1));
        this.railRow.addView(this.divider, new LinearLayout.LayoutParams(DensityUtils2.dp(1), -1));
        this.railRow.addView(this.favoriteList, new LinearLayout.LayoutParams(0, -1, 1.0f));
        // The rail row and guide list each have height 0 with weight 1, so they split the height
        // below the tabs when both are visible.
        this.root.addView(this.railRow, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.root.addView(this.guideList, new LinearLayout.LayoutParams(-1, 0, 1.0f));
    }

    /**
     * A pending flag forces a refresh even when the side is unchanged. Clearing laidOut makes the
     * timeline lay out again.
     */
    public final void setSide(RailSide railSide) {
        railSide.getClass();
        if (this.pending || this.side != railSide) {
            this.pending = false;
            this.side = railSide;
            this.guideController.laidOut = false;
            this.refresher.invoke();
        }
    }
}
