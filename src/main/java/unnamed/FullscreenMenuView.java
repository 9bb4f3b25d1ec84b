/*
 * Builds the whole menu view tree once, in the constructor. The tree is a hidden vertical
 * container holding the tab bar, the highlight chip, the channel area (group column and channel
 * list side by side) and the list area with a single item list. The fields panel, open, side and
 * the other state values are read by the owner. selectPanel and close only change those fields and
 * then call stateListener, so the owner can apply visibility and content; none of the shown
 * methods change visibility directly.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import xyz.nb9.xptv.mobile.R;

/**
 * The fullscreen side menu: tabs (guide, channels, favourites, lines), the playing channel chip
 * (highlight), the group column and channel list (channels tab) or one list (other tabs), and
 * its own source sheet. The overlay binds and places it; state changes go to stateListener.
 */
public final class FullscreenMenuView {
    public final Context context;
    public final Function1 onSectionSelected;
    public final Function0 stateListener;
    public final LinearLayout container;
    public final SettingsSheet sourcePicker;
    public final TextView highlight;
    public final LinearLayout channelArea;
    public final FrameLayout listArea;
    /**
     * Tab buttons keyed by panel, in FullscreenPanel's declaration order, so the owner can find
     * each tab's button to mark the selected one.
     */
    public final LinkedHashMap tabs = new LinkedHashMap();
    public final RecyclerPanel guideList;
    public final RecyclerPanel groupList;
    public final ChannelListView channelList;
    /**
     * Initial state: channels panel, menu closed, opening on the left.
     */
    public FullscreenPanel panel = FullscreenPanel.CHANNELS;
    public boolean open;
    public MenuSide side = MenuSide.LEFT;
    public Settings state;
    public boolean fullscreen;
    public boolean guideVisible;
    public ChannelKey guideAnchor;

    public FullscreenMenuView(Context context, Function1 onSectionSelected, Function1 onSourceSelected, Function0 onManageSources,
            Function1 onChannelClicked, Function1 onLineClicked, Function1 onGroupSelected, Function1 onProgrammeSelected,
            Function1 onProgrammeIndexSelected, Function0 stateListener) {
        this.context = context;
        this.onSectionSelected = onSectionSelected;
        this.stateListener = stateListener;
        // The source sheet receives the same stateListener, so opening or closing it also triggers
        // a refresh.
        this.sourcePicker = new SettingsSheet(context, new SpacingSpec(DensityUtils.dp(10), DensityUtils.dp(8), DensityUtils.dp(10)),
                onSourceSelected, onManageSources, stateListener);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(DensityUtils.dp(10), DensityUtils.dp(10), DensityUtils.dp(10), DensityUtils.dp(10));
        // Clickable, so touches on the menu's empty areas are consumed by it instead of reaching
        // the player behind.
        container.setVisibility(View.GONE);
        container.setClickable(true);
        TabToggleGroup tabBar = new TabToggleGroup(context);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setSingleSelection(true);
        tabBar.setSelectionRequired(true);
        // Four tabs share the menu's width: a label longer than its tab is drawn smaller, whole; the tabs stay level.
        tabBar.setBaselineAligned(false);
        // Indexed by panel ordinal, so this array must follow FullscreenPanel's order. A panel
        // added without a label here would index past the end.
        int[] labels = {R.string.mobile_tab_guide, R.string.mobile_tab_channels, R.string.mobile_tab_favorites, R.string.mobile_lines_title};
        for (FullscreenPanel tab : FullscreenPanel.values()) {
            TabButton button = ViewFactories.createTabButton(context, context.getString(labels[tab.ordinal()]));
            button.setHorizontallyScrolling(false);
            // The label auto-sizes from 13 sp down to 8 sp in 1 sp steps to fit its tab.
            button.setAutoSizeTextTypeUniformWithConfiguration(8, 13, 1, android.util.TypedValue.COMPLEX_UNIT_SP);
            // Each listener captures its own tab constant from the loop.
            button.setOnClickListener(v -> selectPanel(tab));
            tabs.put(tab, button);
            // Zero width with weight 1 gives the tabs equal widths.
            tabBar.addView(button, new LinearLayout.LayoutParams(0, DensityUtils.dp(40), 1.0F));
        }
        container.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(44)));
        highlight = new TextView(context);
        highlight.setSingleLine(true);
        highlight.setEllipsize(TextUtils.TruncateAt.END);
        highlight.setTextColor(Colors.defaultText);
        highlight.setTextSize(13.0F);
        highlight.setPadding(DensityUtils.dp(10), DensityUtils.dp(6), DensityUtils.dp(10), DensityUtils.dp(6));
        LinearLayout.LayoutParams highlightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        highlightParams.topMargin = DensityUtils.dp(6);
        highlightParams.bottomMargin = DensityUtils.dp(6);
        container.addView(highlight, highlightParams);
        GuideAdapter groupAdapter = new GuideAdapter(onGroupSelected, true);
        groupList = list(context, groupAdapter);
        channelList = new ChannelListView(context);
        channelList.setAdapter(new ChannelAdapter(onChannelClicked, true));
        channelList.setLayoutManager(new LinearLayoutManager(context));
        channelArea = new LinearLayout(context);
        channelArea.setOrientation(LinearLayout.HORIZONTAL);
        // The group column takes 38% of the width and the channel list 62%.
        channelArea.addView(groupList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.38F));
        channelArea.addView(channelList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.62F));
        // The channel area and the list area both take the remaining height with equal weight, so
        // they split it when both are visible.
        container.addView(channelArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        // The item adapter gets no dispatch or source callbacks. The programme callbacks are
        // assigned as fields because its constructor does not take them.
        FavoritesAdapter itemAdapter = new FavoritesAdapter(null, onChannelClicked, onGroupSelected, onLineClicked, null, null, null);
        itemAdapter.onProgrammeSelected = onProgrammeSelected;
        itemAdapter.onProgrammeIndexSelected = onProgrammeIndexSelected;
        guideList = list(context, itemAdapter);
        listArea = new FrameLayout(context);
        listArea.addView(guideList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(listArea, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
    }

    private static RecyclerPanel list(Context context, RowAdapter adapter) {
        RecyclerPanel list = new RecyclerPanel(context);
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Without an item animator, rebinding rows on each state change does not animate.
        list.setItemAnimator(null);
        return list;
    }

    /** A tab click shows its panel and reports the matching main-screen section. */
    public void selectPanel(FullscreenPanel tab) {
        panel = tab;
        // Switching panel also closes the source sheet before the state is reported.
        sourcePicker.open = false;
        stateListener.invoke();
        // Requires a MobileSection constant with the same name for every panel; valueOf throws
        // IllegalArgumentException otherwise.
        onSectionSelected.invoke(MobileSection.valueOf(tab.name()));
    }

    /** Closes the menu (and its sheet); side is where it opens next. */
    public void close(MenuSide side) {
        this.side = side;
        // The selected panel is kept, so the menu reopens on the last panel shown.
        this.open = false;
        this.sourcePicker.open = false;
        stateListener.invoke();
    }

    /** The playing channel's name in the chip, refreshed on every bind. */
    public void bindHighlight(MediaLabel channel) {
        // A null channel clears the chip's text.
        highlight.setText(channel != null ? channel.name : "");
    }
}
