/*
 * Builds the phone layout in code: a vertical root with a tab bar over three weighted areas,
 * namely a row with a group list and a channel list side by side, a favorites list, and a settings
 * pane passed in. Each list gets its own adapter wired to event forwarders supplied by the caller,
 * and a source-picking sheet gets the source edit, delete and refresh forwarders. Tab buttons are
 * created once, kept in a map by section, and checked through selectTab, which the constructor
 * calls last with the default section.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.collections.MapsKt;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

public final class MobileLayout {
    public final MainActivity activity;
    /**
     * Settings pane from the caller; it becomes the third weighted area of root.
     */
    public final SettingsPaneView content;
    public final PlayerAction isFullscreen;
    /**
     * Forwarders from the caller; the constructor hands them on to the adapters and the source
     * sheet.
     */
    public final EventForwarder tabEvents;
    public final EventForwarder guideEvents;
    public final EventForwarder channelEvents;
    public final EventForwarder favoritesGroupEvents;
    public final EventForwarder lineEvents;
    public final EventForwarder sourceEditEvents;
    public final EventForwarder sourceDeleteEvents;
    public final EventForwarder sourceRefreshEvents;
    public final EventForwarder programmeSelectEvents;
    public final EventForwarder programmeIndexEvents;
    public final LinearLayout root;
    public final SettingsSheet sourcePicker;
    public final TabToggleGroup tabBar;
    /**
     * Fixed tab order: GUIDE, CHANNELS, FAVORITES; buttons are added to the bar in this order.
     */
    public final List<MobileSection> tabs;
    /**
     * Buttons keyed by section in insertion order; selectTab casts each to TabButton, so the
     * factory must return that type.
     */
    public final LinkedHashMap<MobileSection, View> tabViews;
    public final GuideAdapter guideAdapter;
    public final ChannelAdapter channelAdapter;
    public final RecyclerPanel groupList;
    public final ChannelListView channelList;
    public final LinearLayout listRow;
    public final FavoritesAdapter favoritesAdapter;
    public final RecyclerPanel itemList;
    public final ArrayDeque<Object> modalStack = new ArrayDeque<>();
    /**
     * Section whose button is checked; updated by selectTab.
     */
    public MobileSection selectedTab;
    public Settings state;
    public MobileSection section;
    public boolean guideVisible;
    public ChannelKey guideAnchor;

    /**
     * sourceSelectEvents, sourceManageAction and pickerStateListener go only to the source sheet
     * and are not kept as fields.
     */
    public MobileLayout(
            final MainActivity activity,
            final SettingsPaneView content,
            final PlayerAction isFullscreen,
            final EventForwarder tabEvents,
            final EventForwarder sourceSelectEvents,
            final PlayerAction sourceManageAction,
            final EventForwarder guideEvents,
            final EventForwarder channelEvents,
            final EventForwarder favoritesGroupEvents,
            final EventForwarder lineEvents,
            final EventForwarder sourceEditEvents,
            final EventForwarder sourceDeleteEvents,
            final EventForwarder sourceRefreshEvents,
            final EventForwarder programmeSelectEvents,
            final EventForwarder programmeIndexEvents,
            final UiCallback pickerStateListener
    ) {
        super();
        this.activity = activity;
        this.content = content;
        this.isFullscreen = isFullscreen;
        this.tabEvents = tabEvents;
        this.guideEvents = guideEvents;
        this.channelEvents = channelEvents;
        this.favoritesGroupEvents = favoritesGroupEvents;
        this.lineEvents = lineEvents;
        this.sourceEditEvents = sourceEditEvents;
        this.sourceDeleteEvents = sourceDeleteEvents;
        this.sourceRefreshEvents = sourceRefreshEvents;
        this.programmeSelectEvents = programmeSelectEvents;
        this.programmeIndexEvents = programmeIndexEvents;
        // The activity is the Context for every view built here.
        Context context = this.activity;
        final LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Colors.palette.background);
        this.root = rootLayout;
        final SettingsSheet sourceSheet = new SettingsSheet(
                this.activity,
                new SpacingSpec(
                        DensityUtils.dp(10),
                        DensityUtils.dp(8),
                        DensityUtils.dp(10)
                ),
                sourceSelectEvents,
                sourceManageAction,
                pickerStateListener
        );
        // The sheet's rows offer edit, delete and refresh of a source.
        sourceSheet.onSourceEdit = sourceEditEvents;
        sourceSheet.onSourceDelete = sourceDeleteEvents;
        sourceSheet.onSourceRefresh = sourceRefreshEvents;
        this.sourcePicker = sourceSheet;
        final TabToggleGroup tabBar = new TabToggleGroup(this.activity);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setSingleSelection(true);
        tabBar.setSelectionRequired(true);
        tabBar.setGravity(Gravity.CENTER);
        tabBar.setPadding(DensityUtils.dp(8), DensityUtils.dp(4), DensityUtils.dp(8), DensityUtils.dp(4));
        tabBar.setBackground(
                DensityUtils.roundedRect(
                        Colors.palette.surface,
                        8
                )
        );
        this.tabBar = tabBar;
        final List<MobileSection> tabs = CollectionsKt.listOf(new MobileSection[]{MobileSection.GUIDE, MobileSection.CHANNELS, MobileSection.FAVORITES});
        this.tabs = tabs;
        // With three tabs mapCapacity gives 3 / 0.75 + 1 = 5, which is below 16, so the map starts
        // at capacity 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(this.tabs, 10));
        final LinkedHashMap<MobileSection, View> tabButtons = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        Iterator<MobileSection> iterator = this.tabs.iterator();
        String labelText;
        while (iterator.hasNext()) {
            MobileSection tab = iterator.next();
            final Context buttonContext = this.activity;
            // Labels are picked by enum ordinal; ordinals 0 to 4 each have a string, and any other
            // ordinal ends in Assertions.unreachable.
            switch (tab.ordinal()) {
                case 0:
                    labelText = buttonContext.getString(R.string.mobile_tab_guide);
                    break;
                case 1:
                    labelText = buttonContext.getString(R.string.mobile_tab_channels);
                    break;
                case 2:
                    labelText = buttonContext.getString(R.string.mobile_tab_favorites);
                    break;
                case 3:
                    labelText = buttonContext.getString(R.string.mobile_lines_title);
                    break;
                case 4:
                    labelText = buttonContext.getString(R.string.rail_settings);
                    break;
                default:
                    Assertions.unreachable();
                    throw null;
            }
            final View tabButton = ViewFactories.createTabButton(buttonContext, labelText);
            // A generated id keeps each button distinct from the ids aapt assigns to resources.
            tabButton.setId(View.generateViewId());
            // The click listener carries this layout, tag 2 and the button's section.
            tabButton.setOnClickListener(new TabClickListener(this, 2, tab));
            tabButtons.put(tab, tabButton);
        }

        this.tabViews = tabButtons;
        // Guide and channel adapters send item events straight to the caller's forwarders.
        this.guideAdapter = new GuideAdapter(this.guideEvents, false);
        this.channelAdapter = new ChannelAdapter(this.channelEvents, false);
        final RecyclerPanel guideRecycler = new RecyclerPanel(this.activity);
        guideRecycler.setAdapter(this.guideAdapter);
        guideRecycler.setLayoutManager(new LinearLayoutManager(guideRecycler.getContext()));
        // No item animation, and clipToPadding false lets rows scroll into the padding area.
        guideRecycler.setItemAnimator(null);
        guideRecycler.setClipToPadding(false);
        guideRecycler.setPadding(
                DensityUtils.dp(8),
                DensityUtils.dp(6),
                DensityUtils.dp(6),
                DensityUtils.dp(10)
        );
        // Overscroll mode 1 is View.OVER_SCROLL_IF_CONTENT_SCROLLS.
        guideRecycler.setOverScrollMode(1);
        this.groupList = guideRecycler;
        final ChannelListView channelRecycler = new ChannelListView(this.activity);
        channelRecycler.setAdapter(this.channelAdapter);
        channelRecycler.setLayoutManager(new LinearLayoutManager(channelRecycler.getContext()));
        channelRecycler.setItemAnimator(null);
        channelRecycler.setClipToPadding(false);
        channelRecycler.setPadding(
                DensityUtils.dp(6),
                DensityUtils.dp(6),
                DensityUtils.dp(10),
                DensityUtils.dp(10)
        );
        channelRecycler.setOverScrollMode(1);
        this.channelList = channelRecycler;
        final LinearLayout listRowLayout = new LinearLayout(this.activity);
        listRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.listRow = listRowLayout;
        // The favorites adapter gets a dispatcher bound to this layout plus the channel, group,
        // line and source forwarders; the two programme forwarders are set on it right after.
        this.favoritesAdapter = new FavoritesAdapter(
                new DispatchFunction(10, this),
                this.channelEvents,
                this.favoritesGroupEvents,
                this.lineEvents,
                this.sourceEditEvents,
                this.sourceDeleteEvents,
                this.sourceRefreshEvents
        );
        this.favoritesAdapter.onProgrammeSelected = this.programmeSelectEvents;
        this.favoritesAdapter.onProgrammeIndexSelected = this.programmeIndexEvents;
        final RecyclerPanel favoritesRecycler = new RecyclerPanel(this.activity);
        favoritesRecycler.setAdapter(this.favoritesAdapter);
        favoritesRecycler.setLayoutManager(new LinearLayoutManager(favoritesRecycler.getContext()));
        favoritesRecycler.setItemAnimator(null);
        favoritesRecycler.setClipToPadding(false);
        favoritesRecycler.setPadding(
                DensityUtils.dp(10),
                DensityUtils.dp(6),
                DensityUtils.dp(10),
                DensityUtils.dp(10)
        );
        favoritesRecycler.setOverScrollMode(1);
        // The favorites list also gets a touch listener bound to this layout.
        favoritesRecycler.setOnTouchListener(new ListTouchListener(1, this));
        this.itemList = favoritesRecycler;
        // The starting tab comes from SectionDefaults, not from the first entry in tabs.
        this.selectedTab = SectionDefaults.INITIAL;
        // Each button has width 0 and weight 1, so the three share the bar width equally at 48dp
        // high.
        for (MobileSection tab : this.tabs) {
            View button = (View) MapsKt.getValue(this.tabViews, tab);
            tabBar.addView(button, new LinearLayout.LayoutParams(0, DensityUtils.dp(48), 1.0f));
        }
        // The tab bar is 56dp tall across the full width.
        this.root.addView(this.tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(56)));
        // The group list is fixed at 108dp wide; the channel list takes the rest of the row with
        // weight 1.
        this.listRow.addView(this.groupList, new LinearLayout.LayoutParams(DensityUtils.dp(108), ViewGroup.LayoutParams.MATCH_PARENT));
        this.listRow.addView(this.channelList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        // The row, the favorites list and the settings pane each have height 0 and weight 1; the
        // overlay shows only the one of the current section.
        this.root.addView(this.listRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        this.root.addView(this.itemList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        this.root.addView(this.content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // Runs after every view is added, so the starting button is checked and coloured from the
        // first frame.
        selectTab(this.selectedTab);
    }

    /** Checks the tab of the shown section; the bar and its labels take the current palette. */
    public void selectTab(MobileSection section) {
        this.selectedTab = section;
        // The background uses Colors.palette while label colours come from Colors.current, both
        // read at call time.
        this.tabBar.setBackground(DensityUtils.roundedRect(Colors.palette.surface, 8));
        for (MobileSection tab : this.tabs) {
            // getValue throws if a section has no button; the constructor creates one for every
            // entry of tabs.
            TabButton button = (TabButton) MapsKt.getValue(this.tabViews, tab);
            button.setChecked(tab == section);
            button.setTextColor(tab == section ? Colors.current.accent : Colors.current.secondaryText);
        }
    }
}
