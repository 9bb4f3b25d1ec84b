package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

/**
 * Builds the phone browser in code: a tab bar (header) on top, then, one at a time, the row with
 * the group column and the channel list (channels), the item list (guide, favourites, lines) or
 * the settings pane. The source sheet is placed by the overlay.
 */
public final class MobileLayout {
    public final MainActivity activity;
    public final Context context;
    public final SettingsPaneView settingsPane;
    public final PlayerAction suppressedCheck;
    public final Function1 tabEvents;
    public final Function1 guideEvents;
    public final Function1 channelEvents;
    public final Function1 favoritesEvents;
    public final Function1 sourceEvents;
    public final Function1 programmeEvents;
    public final Function1 timelineEvents;
    public final Function1 returnLiveEvents;
    public final Function1 settingsEvents;
    public final Function1 menuEvents;
    public final LinearLayout contentView;
    public final SettingsSheet sourcePicker;
    public final TabToggleGroup header;
    public final List<MobileSection> tabs;
    public final LinkedHashMap<MobileSection, View> tabViews;
    public final GuideAdapter guideAdapter;
    public final ChannelAdapter channelAdapter;
    public final RecyclerPanel groupList;
    public final ChannelListView channelList;
    public final LinearLayout channelsArea;
    public final FavoritesAdapter favoritesAdapter;
    public final RecyclerPanel itemList;
    public final View listArea;
    public final ArrayDeque<Object> modalStack = new ArrayDeque<>();
    public MobileSection selectedTab;
    public Settings state;
    public MobileSection section;
    public boolean guideVisible;
    public ChannelKey guideAnchor;

    public MobileLayout(
            final MainActivity activity,
            final SettingsPaneView content,
            final PlayerAction viewModel,
            final Function1 tabEvents,
            final Function1 sideEvents,
            final Function0 playerActions,
            final Function1 guideEvents,
            final Function1 channelEvents,
            final Function1 favoritesEvents,
            final Function1 sourceEvents,
            final Function1 programmeEvents,
            final Function1 timelineEvents,
            final Function1 returnLiveEvents,
            final Function1 settingsEvents,
            final Function1 menuEvents,
            final Function0 scope
    ) {
        super();
        this.activity = activity;
        this.context = activity;
        this.settingsPane = content;
        this.suppressedCheck = viewModel;
        this.tabEvents = tabEvents;
        this.guideEvents = guideEvents;
        this.channelEvents = channelEvents;
        this.favoritesEvents = favoritesEvents;
        this.sourceEvents = sourceEvents;
        this.programmeEvents = programmeEvents;
        this.timelineEvents = timelineEvents;
        this.returnLiveEvents = returnLiveEvents;
        this.settingsEvents = settingsEvents;
        this.menuEvents = menuEvents;
        Context context = this.activity;
        final LinearLayout rootLayout = new LinearLayout(context);
        // 1 is LinearLayout.VERTICAL.
        rootLayout.setOrientation(1);
        rootLayout.setBackgroundColor(Colors.current.background);
        this.contentView = rootLayout;
        // The source sheet: a pick, the management entry and open/close reports; its rows' edit,
        // delete and refresh actions report through the source events below.
        final SettingsSheet channelListController = new SettingsSheet(
                this.activity,
                new SpacingSpec(
                        DensityUtils2.dp(10),
                        DensityUtils2.dp(8),
                        DensityUtils2.dp(10)
                ),
                sideEvents,
                playerActions,
                scope
        );
        channelListController.onSourceEdit = programmeEvents;
        channelListController.onSourceDelete = timelineEvents;
        channelListController.onSourceRefresh = returnLiveEvents;
        this.sourcePicker = channelListController;
        final TabToggleGroup tabBar = new TabToggleGroup(this.activity);
        // 0 is LinearLayout.HORIZONTAL.
        tabBar.setOrientation(0);
        // Single selection combined with selection required keeps exactly one tab button checked.
        tabBar.setSingleSelection(true);
        tabBar.setSelectionRequired(true);
        // 17 is Gravity.CENTER.
        tabBar.setGravity(17);
        tabBar.setPadding(DensityUtils2.dp(8), DensityUtils2.dp(4), DensityUtils2.dp(8), DensityUtils2.dp(4));
        tabBar.setBackground(
                DensityUtils2.roundedBackground(
                        Colors.current.surface,
                        8
                )
        );
        this.header = tabBar;
        // One button per section; any ordinal past 4 throws.
        final List<MobileSection> tabs = CollectionsKt.listOf(new MobileSection[]{MobileSection.GUIDE, MobileSection.CHANNELS, MobileSection.FAVORITES, MobileSection.LINES, MobileSection.SETTINGS});
        this.tabs = tabs;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(this.tabs, 10));
        // The capacity has a floor of 16. LinkedHashMap keeps the buttons in tab order for the
        // loop that adds them.
        final LinkedHashMap<MobileSection, View> tabButtons = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        Iterator<MobileSection> iterator = this.tabs.iterator();
        String labelText;
        while (iterator.hasNext()) {
            MobileSection tab = iterator.next();
            final Context context2 = this.activity;
            switch (tab.ordinal()) {
                case 0:
                    labelText = context2.getString(R.string.mobile_tab_guide);
                    break;
                case 1:
                    labelText = context2.getString(R.string.mobile_tab_channels);
                    break;
                case 2:
                    labelText = context2.getString(R.string.mobile_tab_favorites);
                    break;
                case 3:
                    labelText = context2.getString(R.string.mobile_lines_title);
                    break;
                case 4:
                    labelText = context2.getString(R.string.rail_settings);
                    break;
                default:
                    Assertions.unreachable();
                    throw null;
            }
            final View tabButton = CoroutineHelpersKt.createTabButton(context2, labelText);
            tabButton.setId(View.generateViewId());
            // Each click listener is bound to its own tab value.
            tabButton.setOnClickListener(new TabClickListener(this, 2, tab));
            tabButtons.put(tab, tabButton);
        }

        this.tabViews = tabButtons;
        this.guideAdapter = new GuideAdapter(this.guideEvents, false);
        final ChannelListView channelRecycler = new ChannelListView(this.activity, this.channelEvents);
        this.channelAdapter = channelRecycler.adapter;
        // The group column. Its rows scroll through the padding (clipToPadding is off).
        final RecyclerPanel guideRecycler = new RecyclerPanel(this.activity, this.guideAdapter);
        guideRecycler.setPadding(
                DensityUtils2.dp(8),
                DensityUtils2.dp(6),
                DensityUtils2.dp(6),
                DensityUtils2.dp(10)
        );
        this.groupList = guideRecycler;
        channelRecycler.setPadding(
                DensityUtils2.dp(6),
                DensityUtils2.dp(6),
                DensityUtils2.dp(10),
                DensityUtils2.dp(10)
        );
        this.channelList = channelRecycler;
        final LinearLayout listRowLayout = new LinearLayout(this.activity);
        listRowLayout.setOrientation(0);
        this.channelsArea = listRowLayout;
        this.favoritesAdapter = new FavoritesAdapter(
                new DispatchFunction(10, this),
                this.channelEvents,
                this.favoritesEvents,
                this.sourceEvents,
                this.programmeEvents,
                this.timelineEvents,
                this.returnLiveEvents
        );
        this.favoritesAdapter.onProgrammeSelected = this.settingsEvents;
        this.favoritesAdapter.onProgrammeIndexSelected = this.menuEvents;
        final RecyclerPanel favoritesRecycler = new RecyclerPanel(this.activity, this.favoritesAdapter);
        favoritesRecycler.setPadding(
                DensityUtils2.dp(10),
                DensityUtils2.dp(6),
                DensityUtils2.dp(10),
                DensityUtils2.dp(10)
        );
        favoritesRecycler.setOnTouchListener(new ListTouchListener(1, this));
        this.itemList = favoritesRecycler;
        this.listArea = favoritesRecycler;
        // The starting tab comes from SectionDefaults, not from the first entry in tabs.
        this.selectedTab = SectionDefaults.INITIAL;
        for (MobileSection tab : this.tabs) {
            View view = (View) MapsKt.getValue(this.tabViews, tab);
            // Width 0 with weight 1 splits the bar evenly among the buttons. Each button is 48dp
            // tall inside the 56dp bar.
            tabBar.addView(view, new LinearLayout.LayoutParams(0, DensityUtils2.dp(48), 1.0f));
        }
        this.contentView.addView(this.header, new LinearLayout.LayoutParams(-1, DensityUtils2.dp(56)));
        // The group column is a fixed 108dp wide, and the channel list takes the rest of the row's
        // width.
        this.channelsArea.addView(this.groupList, new LinearLayout.LayoutParams(DensityUtils2.dp(108), -1));
        this.channelsArea.addView(this.channelList, new LinearLayout.LayoutParams(0, -1, 1.0f));
        // The row, the item list and the settings pane each have height 0 and weight 1; the
        // overlay shows only the one of the current section, so it fills the height.
        this.contentView.addView(this.channelsArea, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.contentView.addView(this.itemList, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.contentView.addView(this.settingsPane, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        selectTab(this.selectedTab);
    }

    /** Checks the tab of the shown section. */
    public void selectTab(MobileSection section) {
        this.selectedTab = section;
        for (MobileSection tab : this.tabs) {
            ((TabButton) MapsKt.getValue(this.tabViews, tab)).setChecked(tab == section);
        }
    }
}
