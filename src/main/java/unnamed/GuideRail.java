/*
 * Builds a hidden, clickable side panel for the main activity. It has a three-tab toggle row
 * (guide, channels, favourites) on top. Below it sit a horizontal row holding a channel list, a
 * divider and a favourite list, and then a guide list. The constructor stores the forwarders and
 * refresher and wires tab clicks to MultiClickListener with the tab's section. Guide rows use
 * GuideRailAction kinds 0 to 2, and favourite rows use kind 3. setSide records the rail side and
 * calls the refresher when a change or a pending refresh calls for it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

public final class GuideRail {
    public final MainActivity activity;
    public final GuideRowAdapter adapter;
    public final GuideAdapter channelAdapter;
    public final RecyclerView channelList;
    public final EventForwarder channelForwarder;
    public final ChannelAdapter favoriteAdapter;
    public final RecyclerView favoriteList;
    public final EventForwarder favoriteForwarder;
    public final LinearLayout root;
    public final RecyclerView guideList;
    public final SettingsSheet guideController;
    public boolean guideLoaded;
    public final EventForwarder dateForwarder;
    public final EventForwarder programForwarder;
    public RailSide side;
    public RailSection selectedSection;
    public Pair selectedTab;
    public final LinearLayout railRow;
    public final View divider;
    public final TabToggleGroup tabGroup;
    public final LinkedHashMap viewsByTab;
    public final EventForwarder sortForwarder;
    public final EventForwarder searchForwarder;
    public final Refresher refresher;
    /**
     * When set, the next setSide refreshes even if the side is unchanged, then clears the flag.
     */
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
        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setPadding(DensityUtils.dp(8), DensityUtils.dp(8), DensityUtils.dp(8), DensityUtils.dp(8));
        rootLayout.setBackground(DensityUtils.panelBackground());
        // A clickable root takes touches on its empty areas itself instead of letting them fall to
        // views beneath.
        rootLayout.setClickable(true);
        rootLayout.setVisibility(View.GONE);
        this.root = rootLayout;
        int spacingPx = DensityUtils.dp(4);
        SpacingSpec spacing = new SpacingSpec(0, spacingPx, 0);
        // Gets a spacing of 0, 4 dp, 0, along with the time, display and refresh callbacks; the
        // guide rail keeps only the reference.
        this.guideController = new SettingsSheet(activity, spacing, onTimeSelected, onDisplayChanged, refresher);
        TabToggleGroup tabGroup = new TabToggleGroup(activity);
        tabGroup.setOrientation(LinearLayout.HORIZONTAL);
        tabGroup.setSingleSelection(true);
        tabGroup.setSelectionRequired(true);
        tabGroup.setBackground(DensityUtils.roundedRect(Colors.scheme.surface, 8));
        this.tabGroup = tabGroup;
        Pair[] sections = {new Pair(RailSection.GUIDE, activity.getString(R.string.mobile_guide_title)), new Pair(RailSection.CHANNELS, activity.getString(R.string.rail_channels)), new Pair(RailSection.FAVORITES, activity.getString(R.string.rail_favorites))};
        Iterable tabEntries = CollectionsKt.listOf(sections);
        // For the three sections, Kotlin's mapCapacity gives 3 + 3/3 = 4, which the floor raises
        // to 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(tabEntries, 10));
        // LinkedHashMap keeps insertion order, so tabs are later added left to right as guide,
        // channels, favourites.
        LinkedHashMap tabButtons = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        // one tab button per section
        for (Object entry : tabEntries) {
            RailSection section = (RailSection) ((Pair) entry).getFirst();
            Object title = ((Pair) entry).getSecond();
            // getClass() throws NullPointerException on a null title before the cast.
            title.getClass();
            View tabButton = ViewFactories.createTabButton(this.activity, (String) title);
            tabButton.setId(View.generateViewId());
            tabButton.setOnClickListener(new MultiClickListener(section, 3, this));
            tabButtons.put(section, tabButton);
        }
        this.viewsByTab = tabButtons;
        GuideRailAction dateAction = new GuideRailAction(this, 0);
        GuideRailAction channelAction = new GuideRailAction(this, 1);
        GuideRailAction programAction = new GuideRailAction(this, 2);
        this.adapter = new GuideRowAdapter(dateAction, channelAction, programAction);
        RecyclerView guideRecycler = new RecyclerView(this.activity);
        guideRecycler.setAdapter(this.adapter);
        guideRecycler.getContext();
        guideRecycler.setLayoutManager(new LinearLayoutManager(guideRecycler.getContext()));
        // Null item animator means adapter updates redraw rows without change animations.
        guideRecycler.setItemAnimator(null);
        // With clipToPadding off, rows scroll through the 4 dp top padding instead of being cut at
        // it.
        guideRecycler.setClipToPadding(false);
        guideRecycler.setPadding(0, DensityUtils.dp(4), 0, 0);
        guideRecycler.setOnTouchListener(new MultiTouchListener(2, this));
        this.guideList = guideRecycler;
        // The channel list shows a GuideAdapter fed the program forwarder, while favourites use a
        // ChannelAdapter reporting through GuideRailAction kind 3.
        this.channelAdapter = new GuideAdapter(this.programForwarder, true);
        this.favoriteAdapter = new ChannelAdapter(new GuideRailAction(this, 3), true);
        RecyclerView channelRecycler = new RecyclerView(this.activity);
        channelRecycler.setAdapter(this.channelAdapter);
        channelRecycler.getContext();
        channelRecycler.setLayoutManager(new LinearLayoutManager(channelRecycler.getContext()));
        channelRecycler.setItemAnimator(null);
        channelRecycler.setClipToPadding(false);
        channelRecycler.setPadding(0, DensityUtils.dp(4), 0, 0);
        channelRecycler.setOverScrollMode(1);
        this.channelList = channelRecycler;
        RecyclerView favoriteRecycler = new RecyclerView(this.activity);
        favoriteRecycler.setAdapter(this.favoriteAdapter);
        favoriteRecycler.getContext();
        favoriteRecycler.setLayoutManager(new LinearLayoutManager(favoriteRecycler.getContext()));
        favoriteRecycler.setItemAnimator(null);
        favoriteRecycler.setClipToPadding(false);
        favoriteRecycler.setPadding(0, DensityUtils.dp(4), 0, 0);
        favoriteRecycler.setOverScrollMode(1);
        this.favoriteList = favoriteRecycler;
        LinearLayout railRowLayout = new LinearLayout(this.activity);
        railRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        railRowLayout.setVisibility(View.GONE);
        this.railRow = railRowLayout;
        View dividerView = new View(this.activity);
        dividerView.setBackgroundColor(Colors.dividerColor);
        this.divider = dividerView;
        // Defaults are the right side and the channels section; setSide compares against this
        // side.
        this.side = RailSide.RIGHT;
        this.selectedSection = RailSection.CHANNELS;
        Iterator tabIterator = this.viewsByTab.values().iterator();
        int index = 0;
        while (tabIterator.hasNext()) {
            Object tabView = tabIterator.next();
            int nextIndex = index + 1;
            // index can only go negative after int overflow, which throwIndexOverflow reports by
            // throwing.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // The cast requires createTabButton to return TabButton instances; otherwise
            // ClassCastException is thrown here.
            TabButton tabButton = (TabButton) tabView;
            int tabHeight = DensityUtils.dp(42);
            // Width 0 with weight 1 splits the group equally, giving each of the three tabs a
            // third minus margins. Every tab after the first gets a 4 dp left margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, tabHeight, 1.0f);
            if (index > 0) {
                layoutParams.leftMargin = DensityUtils.dp(4);
            }
            this.tabGroup.addView(tabButton, layoutParams);
            index = nextIndex;
        }
        this.root.addView(this.tabGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(42)));
        // The channel list is fixed at 112 dp, the divider at 1 dp, and favourites take the
        // remaining width.
        this.railRow.addView(this.channelList, new LinearLayout.LayoutParams(DensityUtils.dp(112), ViewGroup.LayoutParams.MATCH_PARENT));
        this.railRow.addView(this.divider, new LinearLayout.LayoutParams(DensityUtils.dp(1), ViewGroup.LayoutParams.MATCH_PARENT));
        this.railRow.addView(this.favoriteList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        // railRow and guideList each use height 0 and weight 1, sharing the space under the tabs.
        // railRow starts GONE, so initially the guide list fills it.
        this.root.addView(this.railRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        this.root.addView(this.guideList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    public final void setSide(RailSide side) {
        // getClass() makes a null side throw NullPointerException immediately.
        side.getClass();
        if (this.pending || this.side != side) {
            this.pending = false;
            this.side = side;
            // laidOut is cleared before refresher runs, so the refresh sees the controller as not
            // yet laid out.
            this.guideController.laidOut = false;
            this.refresher.invoke();
        }
    }
}
