/*
 * A settings screen laid out as a header (back button, title, subtitle) above a row holding a
 * section navigation list and a detail pane with its own title, subtitle and list. The constructor
 * builds the whole view tree once and leaves it hidden. bind then fills it from a Settings value
 * and a language tag: it rebuilds one navigation item per section, takes the detail content from
 * SettingsBuilder and applies the current palette. The public twoPane and detailOpen flags decide
 * in bind which pane shows and how the row is split, and resolveBack reads detailOpen to choose
 * what the back key does.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

public final class SettingsPaneView extends LinearLayout {
    /**
     * Adapter for the section list; bind hands it the rebuilt navigation items together with the
     * selected section.
     */
    public final SettingsAdapter navAdapter;
    public final RecyclerView navList;
    public final LinearLayout detailPane;
    public final LineHeightTextView detailTitle;
    public final LineHeightTextView detailSubtitle;
    /**
     * Adapter behind the detail list. It is built with the listener and action handler given to
     * the constructor, and bind feeds it the items of the SettingsState it builds.
     */
    public final LiveSettingsAdapter detailAdapter;
    public final LineHeightTextView titleView;
    public final LineHeightTextView subtitleView;
    public final EventForwarder listener;
    public final PlayerAction backListener;
    public final PlayerAction exitListener;
    public final ActionButton backButton;
    /**
     * The Settings last passed to bind; null until the first bind.
     */
    public Settings state;
    /**
     * Language tag last passed to bind; starts as an empty string, not null.
     */
    public String language;
    /**
     * When true, bind shows both panes side by side. When false, it shows exactly one of them at
     * full width. No method here changes it.
     */
    public boolean twoPane;
    /**
     * Chooses which pane bind shows outside two-pane mode, and lets resolveBack choose between
     * closing the detail and leaving settings.
     */
    public boolean detailOpen;

    /**
     * Builds every child view before attaching any of them. The header is added before the content
     * row, so in this vertical layout it sits on top. The pane is set to GONE, and no method of
     * this class makes it visible again.
     */
    public SettingsPaneView(MainActivity activity, EventForwarder listener, ActionHandler actionHandler, PlayerAction paneBackAction, PlayerAction exitAction) {
        super(activity);
        this.listener = listener;
        this.backListener = paneBackAction;
        this.exitListener = exitAction;
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        // Centring vertically aligns the back button with the title column.
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(DensityUtils.dp(16), DensityUtils.dp(16), DensityUtils.dp(16), DensityUtils.dp(10));
        View backButton = ViewFactories.createBackButton(activity, R.drawable.abc_ic_ab_back_material, true);
        backButton.setContentDescription(activity.getString(R.string.action_back));
        backButton.setOnClickListener(new ClickHandler(4, this));
        this.backButton = (ActionButton) backButton;
        LineHeightTextView titleView = AppHelpers.createTitleView(activity, 25.0f);
        this.titleView = titleView;
        LineHeightTextView subtitleView = AppHelpers.createBodyView(activity, 12.0f, 1);
        this.subtitleView = subtitleView;
        LinearLayout contentRow = new LinearLayout(activity);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        SettingsAdapter navAdapter = new SettingsAdapter(new DispatchFunction(11, this));
        this.navAdapter = navAdapter;
        RecyclerView navList = new RecyclerView(activity);
        navList.setAdapter(navAdapter);
        navList.setLayoutManager(new LinearLayoutManager(navList.getContext()));
        // With no item animator, rows changed by bind's list updates are redrawn in place without
        // change animations.
        navList.setItemAnimator(null);
        navList.setPadding(DensityUtils.dp(16), DensityUtils.dp(8), DensityUtils.dp(16), DensityUtils.dp(18));
        // Rows can scroll into the padding instead of being clipped at its edge, so the 18dp
        // bottom padding only shows as space after the last row.
        navList.setClipToPadding(false);
        this.navList = navList;
        LinearLayout detailPane = new LinearLayout(activity);
        detailPane.setOrientation(LinearLayout.VERTICAL);
        detailPane.setPadding(DensityUtils.dp(16), DensityUtils.dp(8), DensityUtils.dp(16), DensityUtils.dp(18));
        this.detailPane = detailPane;
        LineHeightTextView detailTitle = AppHelpers.createTitleView(activity, 21.0f);
        this.detailTitle = detailTitle;
        LineHeightTextView detailSubtitle = AppHelpers.createBodyView(activity, 12.0f, 2);
        this.detailSubtitle = detailSubtitle;
        LiveSettingsAdapter detailAdapter = new LiveSettingsAdapter(listener, actionHandler);
        this.detailAdapter = detailAdapter;
        RecyclerView detailList = new RecyclerView(activity);
        detailList.setAdapter(detailAdapter);
        detailList.setLayoutManager(new LinearLayoutManager(detailList.getContext()));
        detailList.setItemAnimator(null);
        detailList.setClipToPadding(false);
        // Only a 10dp top gap, because the detail pane already supplies the side and bottom
        // padding.
        detailList.setPadding(0, DensityUtils.dp(10), 0, 0);
        this.language = "";
        setOrientation(LinearLayout.VERTICAL);
        setVisibility(View.GONE);
        // A fixed 48dp square touch target, with a 14dp gap before the title column.
        LinearLayout.LayoutParams backButtonParams = new LinearLayout.LayoutParams(DensityUtils.dp(48), DensityUtils.dp(48));
        backButtonParams.rightMargin = DensityUtils.dp(14);
        header.addView(backButton, backButtonParams);
        LinearLayout titleColumn = new LinearLayout(activity);
        titleColumn.setOrientation(LinearLayout.VERTICAL);
        titleColumn.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(30)));
        titleColumn.addView(subtitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(18)));
        // Width 0 with weight 1 gives the title column all the header width left after the back
        // button. Its 50dp height fits the 30dp title plus the 18dp subtitle.
        header.addView(titleColumn, new LinearLayout.LayoutParams(0, DensityUtils.dp(50), 1.0f));
        // The header has a fixed 82dp height, and the content row added below takes the rest of
        // the screen.
        addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(82)));
        detailPane.addView(detailTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(28)));
        LinearLayout.LayoutParams detailSubtitleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(38));
        detailSubtitleParams.topMargin = DensityUtils.dp(4);
        detailPane.addView(detailSubtitle, detailSubtitleParams);
        // Height 0 with weight 1 lets the detail list fill whatever the pane has left after the
        // 28dp title and the 4dp margin plus 38dp subtitle.
        detailPane.addView(detailList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        // The 0.38 and 0.62 weights split the row when both children are visible. Outside two-pane
        // mode bind later sets both weights to 1.
        contentRow.addView(navList, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.38f));
        contentRow.addView(detailPane, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.62f));
        // Height 0 with weight 1 gives the row all the vertical space below the header.
        addView(contentRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * A null Settings or a null screen is treated as HOME. The switch reads the enum ordinal, so
     * results follow ScreenType's declaration order, and reordering that enum changes the action
     * each screen gets. Ordinals 0 and 1 close the open detail, or leave settings when no detail
     * is open. Ordinals 2 to 19 ask the pane to step back. Any higher ordinal reaches
     * Branches.unreachable.
     */
    public final BackAction resolveBack(Settings settings) {
        ScreenType screenType;
        if (settings == null || (screenType = settings.screen) == null) {
            screenType = ScreenType.HOME;
        }
        switch (screenType.ordinal()) {
            case 0:
            case 1:
                return this.detailOpen ? BackAction.CLOSE_DETAIL : BackAction.EXIT_SETTINGS;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                return BackAction.REQUEST_PANE_BACK;
            default:
                Branches.unreachable();
                return null;
        }
    }

    /**
     * Both arguments must be non-null; the getClass calls throw NullPointerException before
     * anything is stored. Steps run in order: store the inputs, build the navigation items, build
     * the detail state, then update texts, colours, adapters, visibility and weights. The nav list
     * depends only on settings and the language tag, and the detail content comes from
     * SettingsBuilder.buildState.
     */
    public final void bind(Settings settings, String languageTag) {
        settings.getClass();
        languageTag.getClass();
        this.state = settings;
        this.language = languageTag;
        boolean detailOpen = this.detailOpen;
        // detailOpen is read once, before any work. Example: with detailOpen true and twoPane
        // false, showNavList is false, so only the detail pane shows. With twoPane true,
        // showNavList is always true.
        boolean showNavList = !detailOpen || this.twoPane;
        Context context = getContext();
        context.getClass();
        List sections = SettingsBuilder.sections();
        // Because sections is a List, the capacity hint is its size; 10 is only the Kotlin
        // helper's fallback for values that are not collections.
        ArrayList navItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
        ListIterator listIterator = sections.listIterator(0);
        while (true) {
            if (!listIterator.hasNext()) {
                break;
            }
            SettingsSection section = (SettingsSection) listIterator.next();
            // Each case adds one item made of a section title and a summary line drawn from
            // settings. The switch uses SettingsSection ordinals, so it depends on that enum's
            // order. An ordinal above 10 reaches Branches.unreachable and returns early: state and
            // language are already stored by then, but no view has been updated.
            switch (section.ordinal()) {
                case 0:
                    String sourcesTitle = context.getString(R.string.settings_source_management);
                    sourcesTitle.getClass();
                    // The summary is a count pattern filled with the number of sources; for
                    // example, three sources produce the pattern with 3 in it.
                    navItems.add(new SettingsNavigationItem(section, sourcesTitle, context.getString(R.string.native_settings_source_count_pattern, Integer.valueOf(settings.sources.size())), false));
                    break;
                case 1:
                    String playbackTitle = context.getString(R.string.settings_playback_section);
                    playbackTitle.getClass();
                    // One pattern combines the formatted playback source and the formatted
                    // playback quality into a single summary line.
                    navItems.add(new SettingsNavigationItem(section, playbackTitle, context.getString(R.string.native_settings_playback_nav_detail_pattern, SettingsFormatter.formatPrimary(settings.playbackSource, context), SettingsFormatter.formatSecondary(settings.playbackQuality, context)), false));
                    break;
                case 2:
                    String epgTitle = context.getString(R.string.settings_default_epg_section);
                    epgTitle.getClass();
                    navItems.add(new SettingsNavigationItem(section, epgTitle, context.getString(settings.epgEnabled ? R.string.native_settings_epg_enabled : R.string.native_settings_epg_disabled), false));
                    break;
                case 3:
                    String preloadTitle = context.getString(R.string.settings_channel_preload);
                    preloadTitle.getClass();
                    navItems.add(new SettingsNavigationItem(section, preloadTitle, context.getString(SettingsFormatter.preloadLabel(settings.preloadMode)), false));
                    break;
                case 4:
                    String themeTitle = context.getString(R.string.settings_theme_section);
                    themeTitle.getClass();
                    navItems.add(new SettingsNavigationItem(section, themeTitle, ThemeFormatter.themeName(settings.themeId, context), false));
                    break;
                case 5:
                    String startupTitle = context.getString(R.string.settings_startup_section);
                    // The startup summary, like the keymap one below, passes the section's own
                    // title as the format argument.
                    navItems.add(new SettingsNavigationItem(section, startupTitle, StringFormatter.formatRes(R.string.native_settings_default_home_detail, context, startupTitle), false));
                    break;
                case 6:
                    String keymapTitle = context.getString(R.string.settings_keymap_section);
                    navItems.add(new SettingsNavigationItem(section, keymapTitle, StringFormatter.formatRes(R.string.settings_keymap_nav_supporting, context, keymapTitle), false));
                    break;
                case 7:
                    String updateTitle = context.getString(R.string.settings_app_update_section);
                    updateTitle.getClass();
                    boolean autoUpdate = settings.autoUpdate;
                    // The summary text reads autoUpdateEnabled, while the flag passed as the last
                    // argument reads autoUpdate.
                    navItems.add(new SettingsNavigationItem(section, updateTitle, context.getString(settings.autoUpdateEnabled ? R.string.native_settings_app_update_auto_enabled : R.string.native_settings_app_update_auto_disabled), autoUpdate));
                    break;
                case 8:
                    String hiddenTitle = context.getString(R.string.native_settings_hidden_title);
                    hiddenTitle.getClass();
                    navItems.add(new SettingsNavigationItem(section, hiddenTitle, context.getString(R.string.native_settings_hidden_count_pattern, Integer.valueOf(settings.hiddenChannels.size())), false));
                    break;
                case 9:
                    String languageTitle = context.getString(R.string.settings_language_section);
                    languageTitle.getClass();
                    // Only the exact tags "zh-CN" and "en" get a named language. Any other tag,
                    // such as "en-US", is shown as the system-language choice.
                    if (!languageTag.equals("zh-CN")) {
                        if (!languageTag.equals("en")) {
                            String systemLanguage = context.getString(R.string.settings_language_system);
                            systemLanguage.getClass();
                            navItems.add(new SettingsNavigationItem(section, languageTitle, systemLanguage, false));
                            break;
                        } else {
                            String englishLanguage = context.getString(R.string.settings_language_english);
                            englishLanguage.getClass();
                            navItems.add(new SettingsNavigationItem(section, languageTitle, englishLanguage, false));
                            break;
                        }
                    } else {
                        String chineseLanguage = context.getString(R.string.settings_language_zh_cn);
                        chineseLanguage.getClass();
                        navItems.add(new SettingsNavigationItem(section, languageTitle, chineseLanguage, false));
                        break;
                    }
                case 10:
                    String aboutTitle = context.getString(R.string.settings_about_section);
                    aboutTitle.getClass();
                    // The about summary formats the version string written into this line.
                    navItems.add(new SettingsNavigationItem(section, aboutTitle, context.getString(R.string.settings_about_nav_supporting, "0.4.9"), false));
                    break;
                default:
                    Branches.unreachable();
                    return;
            }
        }
        Context stateContext = getContext();
        stateContext.getClass();
        // The detail title, subtitle and items are built from the same settings and language tag
        // as the navigation list.
        SettingsState detailState = SettingsBuilder.buildState(stateContext, settings, languageTag);
        this.detailOpen = detailOpen;
        this.titleView.setText(getContext().getString(R.string.mobile_settings_title));
        this.subtitleView.setText(getContext().getString(R.string.mobile_settings_detail));
        this.detailTitle.setText(detailState.title);
        this.detailSubtitle.setText(detailState.subtitle);
        // The header was coloured when it was made; a theme chosen since recolours it here.
        this.backButton.setIconTint(ColorStateList.valueOf(Colors.palette.primaryText));
        this.titleView.setTextColor(Colors.palette.primaryText);
        this.detailTitle.setTextColor(Colors.palette.primaryText);
        this.subtitleView.setTextColor(Colors.palette.secondaryText);
        this.detailSubtitle.setTextColor(Colors.palette.secondaryText);
        // The adapter's previous selection is read before it is overwritten. Both the old and the
        // new section go into the runnable passed to submitList along with the new items.
        SettingsSection selectedSection = settings.selectedSection;
        SettingsAdapter navAdapter = this.navAdapter;
        SettingsSection previousSection = navAdapter.selectedSection;
        navAdapter.selectedSection = selectedSection;
        navAdapter.differ.submitList(navItems, new DispatchRunnable(previousSection, selectedSection, navAdapter, 13));
        this.detailAdapter.submitItems(detailState.items);
        // Outside two-pane mode exactly one of the two views is visible, chosen by the flag
        // computed at the start; in two-pane mode both are.
        this.navList.setVisibility(showNavList ? View.VISIBLE : View.GONE);
        this.detailPane.setVisibility(showNavList && !this.twoPane ? View.GONE : View.VISIBLE);
        // Weights are rewritten on every bind so that a change to twoPane takes effect: 0.38 and
        // 0.62 side by side, or 1 each when only one pane is visible and fills the row. The casts
        // rely on the LinearLayout params set in the constructor.
        ViewGroup.LayoutParams navParams = this.navList.getLayoutParams();
        navParams.getClass();
        ((LinearLayout.LayoutParams) navParams).weight = this.twoPane ? 0.38f : 1.0f;
        ViewGroup.LayoutParams detailParams = this.detailPane.getLayoutParams();
        detailParams.getClass();
        ((LinearLayout.LayoutParams) detailParams).weight = this.twoPane ? 0.62f : 1.0f;
    }
}
