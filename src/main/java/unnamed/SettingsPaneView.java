package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

/**
 * Settings screen: an 82dp header with back button, title and subtitle, above a row holding the
 * navigation list and the detail pane. It starts GONE.
 */
public final class SettingsPaneView extends LinearLayout {
    public final SettingsAdapter navAdapter;
    public final RecyclerView navList;
    public final LinearLayout detailPane;
    public final LineHeightTextView detailTitle;
    public final LineHeightTextView detailSubtitle;
    public final LiveSettingsAdapter detailAdapter;
    public final LineHeightTextView titleView;
    public final LineHeightTextView subtitleView;
    public final EventForwarder listener;
    public final PlayerAction homeListener;
    public final PlayerAction detailListener;
    public final ActionButton backButton;
    public Settings state;
    public String language;
    public boolean twoPane;
    public boolean detailOpen;

    public SettingsPaneView(MainActivity activity, EventForwarder listener, ActionHandler actionHandler, PlayerAction playerAction, PlayerAction playerAction2) {
        super(activity);
        this.listener = listener;
        this.homeListener = playerAction;
        this.detailListener = playerAction2;
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(0);
        // 16 is Gravity.CENTER_VERTICAL, which aligns the back button with the title column.
        linearLayout.setGravity(16);
        linearLayout.setPadding(DensityUtils2.dp(16), DensityUtils2.dp(16), DensityUtils2.dp(16), DensityUtils2.dp(10));
        View createBackButton = CoroutineHelpersKt.createBackButton(activity, R.drawable.abc_ic_ab_back_material, true);
        createBackButton.setContentDescription(activity.getString(R.string.action_back));
        createBackButton.setOnClickListener(new ClickHandler(4, this));
        this.backButton = (ActionButton) createBackButton;
        LineHeightTextView createTitleView = AppHelpers.createTitleView(activity, 25.0f);
        this.titleView = createTitleView;
        LineHeightTextView createBodyView = AppHelpers.createBodyView(activity, 12.0f, 1);
        this.subtitleView = createBodyView;
        LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(0);
        SettingsAdapter settingsAdapter = new SettingsAdapter(new DispatchFunction(11, this));
        this.navAdapter = settingsAdapter;
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setAdapter(settingsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Without an item animator, submitted list changes are applied with no change animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setPadding(DensityUtils2.dp(16), DensityUtils2.dp(8), DensityUtils2.dp(16), DensityUtils2.dp(18));
        // With clipping off, items stay visible while they scroll through the padding.
        recyclerView.setClipToPadding(false);
        this.navList = recyclerView;
        LinearLayout linearLayout3 = new LinearLayout(activity);
        linearLayout3.setOrientation(1);
        linearLayout3.setPadding(DensityUtils2.dp(16), DensityUtils2.dp(8), DensityUtils2.dp(16), DensityUtils2.dp(18));
        this.detailPane = linearLayout3;
        LineHeightTextView createTitleView2 = AppHelpers.createTitleView(activity, 21.0f);
        this.detailTitle = createTitleView2;
        LineHeightTextView createBodyView2 = AppHelpers.createBodyView(activity, 12.0f, 2);
        this.detailSubtitle = createBodyView2;
        LiveSettingsAdapter liveSettingsAdapter = new LiveSettingsAdapter(listener, actionHandler);
        this.detailAdapter = liveSettingsAdapter;
        RecyclerView recyclerView2 = new RecyclerView(activity);
        recyclerView2.setAdapter(liveSettingsAdapter);
        recyclerView2.setLayoutManager(new LinearLayoutManager(recyclerView2.getContext()));
        recyclerView2.setItemAnimator(null);
        recyclerView2.setClipToPadding(false);
        recyclerView2.setPadding(0, DensityUtils2.dp(10), 0, 0);
        // Empty until bindSettings supplies a language tag.
        this.language = "";
        setOrientation(1);
        setVisibility(8);
        // A 48dp square back button with a 14dp gap before the titles.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils2.dp(48), DensityUtils2.dp(48));
        layoutParams.rightMargin = DensityUtils2.dp(14);
        linearLayout.addView(createBackButton, layoutParams);
        LinearLayout linearLayout4 = new LinearLayout(activity);
        linearLayout4.setOrientation(1);
        linearLayout4.addView(createTitleView, new LinearLayout.LayoutParams(-1, DensityUtils2.dp(30)));
        linearLayout4.addView(createBodyView, new LinearLayout.LayoutParams(-1, DensityUtils2.dp(18)));
        // Width 0 with weight 1 gives the title column all width left after the button.
        linearLayout.addView(linearLayout4, new LinearLayout.LayoutParams(0, DensityUtils2.dp(50), 1.0f));
        addView(linearLayout, new LinearLayout.LayoutParams(-1, DensityUtils2.dp(82)));
        linearLayout3.addView(createTitleView2, new LinearLayout.LayoutParams(-1, DensityUtils2.dp(28)));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, DensityUtils2.dp(38));
        layoutParams2.topMargin = DensityUtils2.dp(4);
        linearLayout3.addView(createBodyView2, layoutParams2);
        // Height 0 with weight 1 gives the detail list whatever height remains below its title and
        // subtitle.
        linearLayout3.addView(recyclerView2, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        // The 0.38 and 0.62 weights split the row when both children are visible. Outside two-pane
        // mode bind later sets both weights to 1.
        linearLayout2.addView(recyclerView, new LinearLayout.LayoutParams(0, -1, 0.38f));
        linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(0, -1, 0.62f));
        // Fills all height below the 82dp header.
        addView(linearLayout2, new LinearLayout.LayoutParams(-1, 0, 1.0f));
    }

    /**
     * Maps the current screen to what a back press should do. Null settings or a null screen count
     * as HOME. The switch uses ordinals, so reordering ScreenType changes the mapping, and any
     * ordinal above 19 reaches unreachable.
     */
    public final BackAction resolveBack(Settings settings) {
        ScreenType screenType;
        if (settings == null || (screenType = settings.screen) == null) {
            screenType = ScreenType.HOME;
        }
        switch (screenType.ordinal()) {
            case 0:
            case 1:
                // On the first two screens, back closes an open detail pane first and exits
                // settings only when no detail is open.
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
                BranchGuards.unreachable();
                return null;
        }
    }

    /**
     * Rebuilds the navigation rows and detail content from settings and a language tag. Both must
     * be non-null; getClass throws otherwise. Both fields are stored before any row is built.
     */
    public final void bind(Settings settings, String str) {
        settings.getClass();
        str.getClass();
        this.state = settings;
        this.language = str;
        boolean z = this.detailOpen;
        // The navigation list is shown when no detail is open or in two-pane mode; otherwise the
        // detail pane takes its place.
        boolean z2 = !z || this.twoPane;
        Context context = getContext();
        context.getClass();
        List sections = SettingsBuilder.sections();
        ArrayList arrayList = new ArrayList(CollectionSizes.capacityFor(sections, 10));
        ListIterator listIterator = sections.listIterator(0);
        while (true) {
            ListIterator checkedListIterator = listIterator;
            if (!checkedListIterator.hasNext()) {
                break;
            }
            SettingsSection settingsSection = (SettingsSection) checkedListIterator.next();
            // Rows follow the order returned by sections(). An unknown section ordinal returns
            // here, after the fields were stored but before any view is updated.
            switch (settingsSection.ordinal()) {
                case 0:
                    String string2 = context.getString(R.string.settings_source_management);
                    string2.getClass();
                    arrayList.add(new SettingsItem2(settingsSection, string2, context.getString(R.string.native_settings_source_count_pattern, Integer.valueOf(settings.sources.size())), false));
                    break;
                case 1:
                    String string3 = context.getString(R.string.settings_playback_section);
                    string3.getClass();
                    arrayList.add(new SettingsItem2(settingsSection, string3, context.getString(R.string.native_settings_playback_nav_detail_pattern, SettingsFormatter.formatPrimary(settings.playbackSource, context), SettingsFormatter.formatSecondary(settings.playbackQuality, context)), false));
                    break;
                case 2:
                    String string6 = context.getString(R.string.settings_default_epg_section);
                    string6.getClass();
                    arrayList.add(new SettingsItem2(settingsSection, string6, context.getString(settings.epgEnabled ? R.string.native_settings_epg_enabled : R.string.native_settings_epg_disabled), false));
                    break;
                case 3:
                    String string5 = context.getString(R.string.settings_channel_preload);
                    string5.getClass();
                    arrayList.add(new SettingsItem2(settingsSection, string5, context.getString(SettingsFormatter.preloadLabel(settings.preloadMode)), false));
                    break;
                case 4:
                    String string13 = context.getString(R.string.settings_theme_section);
                    string13.getClass();
                    arrayList.add(new SettingsItem2(settingsSection, string13, ThemeFormatter.themeName(settings.themeId, context), false));
                    break;
                case 5:
                    String string8 = context.getString(R.string.settings_startup_section);
                    arrayList.add(new SettingsItem2(settingsSection, string8, StringFormatter.formatRes(R.string.native_settings_default_home_detail, context, string8), false));
                    break;
                case 6:
                    String string4 = context.getString(R.string.settings_keymap_section);
                    arrayList.add(new SettingsItem2(settingsSection, string4, StringFormatter.formatRes(R.string.settings_keymap_nav_supporting, context, string4), false));
                    break;
                case 7:
                    String string14 = context.getString(R.string.settings_app_update_section);
                    string14.getClass();
                    // Only this row passes a true flag, taken from autoUpdate; its text follows
                    // autoUpdateEnabled.
                    boolean z3 = settings.autoUpdate;
                    arrayList.add(new SettingsItem2(settingsSection, string14, context.getString(settings.autoUpdateEnabled ? R.string.native_settings_app_update_auto_enabled : R.string.native_settings_app_update_auto_disabled), z3));
                    break;
                case 8:
                    String string7 = context.getString(R.string.native_settings_hidden_title);
                    string7.getClass();
                    arrayList.add(new SettingsItem2(settingsSection, string7, context.getString(R.string.native_settings_hidden_count_pattern, Integer.valueOf(settings.hiddenChannels.size())), false));
                    break;
                case 9:
                    String string9 = context.getString(R.string.settings_language_section);
                    string9.getClass();
                    // Matches are exact and case-sensitive. Any other tag, including an empty one,
                    // shows the system-language label.
                    if (!str.equals("zh-CN")) {
                        if (!str.equals("en")) {
                            String string10 = context.getString(R.string.settings_language_system);
                            string10.getClass();
                            arrayList.add(new SettingsItem2(settingsSection, string9, string10, false));
                            break;
                        } else {
                            String string11 = context.getString(R.string.settings_language_english);
                            string11.getClass();
                            arrayList.add(new SettingsItem2(settingsSection, string9, string11, false));
                            break;
                        }
                    } else {
                        String string12 = context.getString(R.string.settings_language_zh_cn);
                        string12.getClass();
                        arrayList.add(new SettingsItem2(settingsSection, string9, string12, false));
                        break;
                    }
                case 10:
                    String string15 = context.getString(R.string.settings_about_section);
                    string15.getClass();
                    arrayList.add(new SettingsItem2(settingsSection, string15, context.getString(R.string.settings_about_nav_supporting, "0.4.9"), false));
                    break;
                default:
                    BranchGuards.unreachable();
                    return;
            }
        }
        Context context2 = getContext();
        context2.getClass();
        SettingsState buildState = SettingsBuilder.buildState(context2, settings, str);
        this.detailOpen = z;
        LineHeightTextView lineHeightTextView = this.titleView;
        String string16 = getContext().getString(R.string.mobile_settings_title);
        lineHeightTextView.setText(string16);
        LineHeightTextView lineHeightTextView2 = this.subtitleView;
        String string17 = getContext().getString(R.string.mobile_settings_detail);
        lineHeightTextView2.setText(string17);
        this.detailTitle.setText(buildState.title);
        this.detailSubtitle.setText(buildState.subtitle);
        // The header was coloured when it was made; a theme chosen since recolours it here.
        this.backButton.setIconTint(ColorStateList.valueOf(Colors.palette.primaryText));
        this.titleView.setTextColor(Colors.palette.primaryText);
        this.detailTitle.setTextColor(Colors.palette.primaryText);
        this.subtitleView.setTextColor(Colors.palette.secondaryText);
        this.detailSubtitle.setTextColor(Colors.palette.secondaryText);
        SettingsSection selectedSection = settings.selectedSection;
        SettingsAdapter settingsAdapter = this.navAdapter;
        // The old selection is read before it is overwritten, so the diff callback receives both
        // the old and the new section.
        SettingsSection previousSection = settingsAdapter.selectedSection;
        settingsAdapter.selectedSection = selectedSection;
        settingsAdapter.differ.submitList(arrayList, new DispatchRunnable(previousSection, selectedSection, settingsAdapter, 13));
        this.detailAdapter.submitItems(buildState.items);
        // Outside two-pane mode exactly one of the two views is visible, chosen by the flag
        // computed at the start; in two-pane mode both are.
        this.navList.setVisibility(z2 ? 0 : 8);
        this.detailPane.setVisibility(z2 && !this.twoPane ? 8 : 0);
        // With one child hidden, weight 1 lets the visible one fill the row instead of its 0.38 or
        // 0.62 share.
        ViewGroup.LayoutParams layoutParams = this.navList.getLayoutParams();
        layoutParams.getClass();
        ((LinearLayout.LayoutParams) layoutParams).weight = this.twoPane ? 0.38f : 1.0f;
        ViewGroup.LayoutParams layoutParams2 = this.detailPane.getLayoutParams();
        layoutParams2.getClass();
        ((LinearLayout.LayoutParams) layoutParams2).weight = this.twoPane ? 0.62f : 1.0f;
    }
}
