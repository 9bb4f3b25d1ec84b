/*
 * Holds one state value made of 77 fields, built either through the all-argument constructor or
 * through copy, which takes an existing instance, a full argument list and three int masks that
 * choose, field by field, whether to keep the old value or take the new one. Equality and hashing
 * cover every field, so two instances built separately with equal contents compare equal and hash
 * alike. toString lists every field. One field order runs through the declarations, the
 * constructor parameters, the copy masks, equals, hashCode and toString, so adding, removing or
 * moving a field means changing all six together.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The whole UI state the engine publishes: one immutable snapshot, replaced through copy. Bit
 * numbers of the copy masks follow the field order (77 fields).
 */
public final class Settings {
    /**
     * Field index 0, so copy reads it from bit 0x1 of mask0. Each later field's index is its
     * position in this list, counting from zero.
     */
    public final boolean backgroundActive;
    public final boolean loading;
    /**
     * Index 2 (mask0 bit 0x4). As with the other List fields, equals compares elements in order,
     * so the same items in a different order make two instances unequal.
     */
    public final List backgroundTasks;
    public final ChannelsTab tab;
    public final String selectedSourceId;
    public final List channels;
    public final List groups;
    public final String selectedGroup;
    public final String searchQuery;
    public final boolean showChannelNumbers;
    public final boolean showChannelLogos;
    public final boolean epgEnabled;
    public final boolean allowSurface;
    public final boolean compatMode;
    public final List sources;
    /**
     * Index 15 (mask0 bit 0x8000). The Set fields compare by membership under equals, so iteration
     * order does not affect equality or the hash.
     */
    public final Set loadedSources;
    public final Set loadingSources;
    public final boolean mediaInfoVisible;
    public final ChannelBrowserMode browserMode;
    public final Set failedSources;
    /**
     * Index 20 (mask0 bit 0x100000). The map compares by its entries under equals, whatever the
     * map's own ordering.
     */
    public final Map channelDetails;
    public final MediaLabel channel;
    public final CatchupInfo catchup;
    public final String programmeKey;
    public final List favoriteIds;
    public final List favoriteChannels;
    public final List hiddenChannels;
    /**
     * Index 27 (mask0 bit 0x8000000). themeId, at index 40, has the same type, so a mask or
     * argument meant for one can land on the other and still compile.
     */
    public final ThemeMode theme;
    public final ThemePalette palette;
    public final PreloadMode preloadMode;
    public final boolean autoUpdate;
    /**
     * Index 31, the last field held in mask0. Its bit 0x80000000 is the sign bit, which makes that
     * int literal negative. copy tests each bit with != 0 rather than > 0, so this field is kept
     * correctly when that bit is set.
     */
    public final ClockPosition clockPosition;
    /**
     * Index 32, the first field in mask1, tested with bit 0x1.
     */
    public final TimeFormat clockFormat;
    /**
     * Index 33 (mask1 bit 0x2). It is the only long field. equals compares it with == and
     * Objects.hash boxes it to a Long.
     */
    public final long epgRefreshIntervalMs;
    public final OverlayPosition overlayPosition;
    public final boolean autoUpdateEnabled;
    /**
     * Index 36 (mask1 bit 0x10). It shares its type with trackPreferences at index 62 (mask1 bit
     * 0x40000000), so a swap between them is a type-correct mistake that the compiler does not
     * catch.
     */
    public final AutoMode playbackSource;
    public final boolean hdrEnabled;
    public final boolean preloadUhd;
    public final String playbackQuality;
    /**
     * Index 40 (mask1 bit 0x100). It is separate from theme at index 27, and copy keeps or
     * replaces each of the two on its own.
     */
    public final ThemeMode themeId;
    public final String defaultEpgUrl;
    public final FontSize fontSize;
    public final boolean railAutoCollapse;
    public final boolean compactMenuMode;
    public final AppFlavor targetFlavor;
    public final boolean betaChannel;
    public final boolean appUpdateChecking;
    public final boolean appUpdateNotificationPending;
    public final boolean settingsOpen;
    public final ScreenType screen;
    public final SettingsSection selectedSection;
    public final String editingSourceId;
    public final String selectedDefaultEpgConfigId;
    public final KeyCode selectedPlaybackKey;
    public final KeyBinding selectedPlaybackBinding;
    public final ChannelModel sourceInfo;
    public final SourceKey sourceKey;
    public final SettingsFocus settingsFocus;
    public final ProgrammeSelection programmeSelection;
    public final RouteSwitchTrace routeSwitchTrace;
    public final ScaleMode videoScale;
    public final AutoMode trackPreferences;
    /**
     * Index 63, the last field in mask1, on the sign bit 0x80000000, the same way clockPosition
     * sits in mask0.
     */
    public final Protocol playbackOptions;
    /**
     * Index 64, the first field in mask2, tested with bit 0x1.
     */
    public final Guide guide;
    public final TimeWindow guideWindow;
    public final List guideChannels;
    public final String guideTitle;
    public final PlaybackPosition playbackPosition;
    public final String sourceTitle;
    public final String timeshiftLabel;
    public final boolean timeshiftAvailable;
    public final String loadingMessage;
    public final PlaybackEvent event;
    public final boolean fullscreen;
    public final String statusMessage;
    /**
     * Index 76, the last field, on mask2 bit 0x1000. mask2 uses only bits 0x1 to 0x1000, 13 fields
     * in all, so copy ignores any higher bit in mask2.
     */
    public final String settingsMessage;

    /**
     * The parameters are positional and in field order, and many neighbours share a type
     * (booleans, Strings, Lists). A shifted argument therefore compiles and silently fills the
     * wrong field, so keep the parameter order aligned with the declarations above.
     */
    public Settings(boolean backgroundActive, boolean loading, List backgroundTasks, ChannelsTab tab, String selectedSourceId, List channels, List groups, String selectedGroup, String searchQuery, boolean showChannelNumbers, boolean showChannelLogos, boolean epgEnabled, boolean allowSurface, boolean compatMode, List sources, Set loadedSources, Set loadingSources, boolean mediaInfoVisible, ChannelBrowserMode browserMode, Set failedSources, Map channelDetails, MediaLabel channel, CatchupInfo catchup, String programmeKey, List favoriteIds, List favoriteChannels, List hiddenChannels, ThemeMode theme, ThemePalette palette, PreloadMode preloadMode, boolean autoUpdate, ClockPosition clockPosition, TimeFormat clockFormat, long epgRefreshIntervalMs, OverlayPosition overlayPosition, boolean autoUpdateEnabled, AutoMode playbackSource, boolean hdrEnabled, boolean preloadUhd, String playbackQuality, ThemeMode themeId, String defaultEpgUrl, FontSize fontSize, boolean railAutoCollapse, boolean compactMenuMode, AppFlavor targetFlavor, boolean betaChannel, boolean appUpdateChecking, boolean appUpdateNotificationPending, boolean settingsOpen, ScreenType screen, SettingsSection selectedSection, String editingSourceId, String selectedDefaultEpgConfigId, KeyCode selectedPlaybackKey, KeyBinding selectedPlaybackBinding, ChannelModel sourceInfo, SourceKey sourceKey, SettingsFocus settingsFocus, ProgrammeSelection programmeSelection, RouteSwitchTrace routeSwitchTrace, ScaleMode videoScale, AutoMode trackPreferences, Protocol playbackOptions, Guide guide, TimeWindow guideWindow, List guideChannels, String guideTitle, PlaybackPosition playbackPosition, String sourceTitle, String timeshiftLabel, boolean timeshiftAvailable, String loadingMessage, PlaybackEvent event, boolean fullscreen, String statusMessage, String settingsMessage) {
        // Each assignment stores the argument exactly as passed, with no null check, validation or
        // copy. A null in any object field is accepted, and equals, hashCode and toString all
        // handle it.
        this.backgroundActive = backgroundActive;
        this.loading = loading;
        this.backgroundTasks = backgroundTasks;
        this.tab = tab;
        this.selectedSourceId = selectedSourceId;
        this.channels = channels;
        this.groups = groups;
        this.selectedGroup = selectedGroup;
        this.searchQuery = searchQuery;
        this.showChannelNumbers = showChannelNumbers;
        this.showChannelLogos = showChannelLogos;
        this.epgEnabled = epgEnabled;
        this.allowSurface = allowSurface;
        this.compatMode = compatMode;
        this.sources = sources;
        this.loadedSources = loadedSources;
        this.loadingSources = loadingSources;
        this.mediaInfoVisible = mediaInfoVisible;
        this.browserMode = browserMode;
        this.failedSources = failedSources;
        this.channelDetails = channelDetails;
        this.channel = channel;
        this.catchup = catchup;
        this.programmeKey = programmeKey;
        this.favoriteIds = favoriteIds;
        this.favoriteChannels = favoriteChannels;
        this.hiddenChannels = hiddenChannels;
        this.theme = theme;
        this.palette = palette;
        this.preloadMode = preloadMode;
        this.autoUpdate = autoUpdate;
        this.clockPosition = clockPosition;
        this.clockFormat = clockFormat;
        this.epgRefreshIntervalMs = epgRefreshIntervalMs;
        this.overlayPosition = overlayPosition;
        this.autoUpdateEnabled = autoUpdateEnabled;
        this.playbackSource = playbackSource;
        this.hdrEnabled = hdrEnabled;
        this.preloadUhd = preloadUhd;
        this.playbackQuality = playbackQuality;
        this.themeId = themeId;
        this.defaultEpgUrl = defaultEpgUrl;
        this.fontSize = fontSize;
        this.railAutoCollapse = railAutoCollapse;
        this.compactMenuMode = compactMenuMode;
        this.targetFlavor = targetFlavor;
        this.betaChannel = betaChannel;
        this.appUpdateChecking = appUpdateChecking;
        this.appUpdateNotificationPending = appUpdateNotificationPending;
        this.settingsOpen = settingsOpen;
        this.screen = screen;
        this.selectedSection = selectedSection;
        this.editingSourceId = editingSourceId;
        this.selectedDefaultEpgConfigId = selectedDefaultEpgConfigId;
        this.selectedPlaybackKey = selectedPlaybackKey;
        this.selectedPlaybackBinding = selectedPlaybackBinding;
        this.sourceInfo = sourceInfo;
        this.sourceKey = sourceKey;
        this.settingsFocus = settingsFocus;
        this.programmeSelection = programmeSelection;
        this.routeSwitchTrace = routeSwitchTrace;
        this.videoScale = videoScale;
        this.trackPreferences = trackPreferences;
        this.playbackOptions = playbackOptions;
        this.guide = guide;
        this.guideWindow = guideWindow;
        this.guideChannels = guideChannels;
        this.guideTitle = guideTitle;
        this.playbackPosition = playbackPosition;
        this.sourceTitle = sourceTitle;
        this.timeshiftLabel = timeshiftLabel;
        this.timeshiftAvailable = timeshiftAvailable;
        this.loadingMessage = loadingMessage;
        this.event = event;
        this.fullscreen = fullscreen;
        this.statusMessage = statusMessage;
        this.settingsMessage = settingsMessage;
    }

    // Positional copy: bit i of the masks (mask0 holds bits 0-31, mask1 32-63, ...) set keeps
    // state's value for field i, a clear bit takes the argument.
    public static Settings copy(Settings state, boolean backgroundActive, boolean loading, List backgroundTasks, ChannelsTab tab, String selectedSourceId, List channels, List groups, String selectedGroup, String searchQuery, boolean showChannelNumbers, boolean showChannelLogos, boolean epgEnabled, boolean allowSurface, boolean compatMode, List sources, Set loadedSources, Set loadingSources, boolean mediaInfoVisible, ChannelBrowserMode browserMode, Set failedSources, Map channelDetails, MediaLabel channel, CatchupInfo catchup, String programmeKey, List favoriteIds, List favoriteChannels, List hiddenChannels, ThemeMode theme, ThemePalette palette, PreloadMode preloadMode, boolean autoUpdate, ClockPosition clockPosition, TimeFormat clockFormat, long epgRefreshIntervalMs, OverlayPosition overlayPosition, boolean autoUpdateEnabled, AutoMode playbackSource, boolean hdrEnabled, boolean preloadUhd, String playbackQuality, ThemeMode themeId, String defaultEpgUrl, FontSize fontSize, boolean railAutoCollapse, boolean compactMenuMode, AppFlavor targetFlavor, boolean betaChannel, boolean appUpdateChecking, boolean appUpdateNotificationPending, boolean settingsOpen, ScreenType screen, SettingsSection selectedSection, String editingSourceId, String selectedDefaultEpgConfigId, KeyCode selectedPlaybackKey, KeyBinding selectedPlaybackBinding, ChannelModel sourceInfo, SourceKey sourceKey, SettingsFocus settingsFocus, ProgrammeSelection programmeSelection, RouteSwitchTrace routeSwitchTrace, ScaleMode videoScale, AutoMode trackPreferences, Protocol playbackOptions, Guide guide, TimeWindow guideWindow, List guideChannels, String guideTitle, PlaybackPosition playbackPosition, String sourceTitle, String timeshiftLabel, boolean timeshiftAvailable, String loadingMessage, PlaybackEvent event, boolean fullscreen, String statusMessage, String settingsMessage, int mask0, int mask1, int mask2) {
        // Each ternary reads state's field only when that field's bit is set, so with all three
        // masks zero, state is never touched and may be null. Any set bit with a null state throws
        // a NullPointerException. Arguments for kept fields are still passed but discarded, so any
        // value of the right type works there. For example, to change only searchQuery (index 8)
        // and guideTitle (index 67, mask2 bit 0x8), pass mask0 = ~0x100, mask1 = -1 and mask2 =
        // ~0x8. Every other field then comes from state, and the result shares those references
        // with it.
        return new Settings(
                (mask0 & 0x1) != 0 ? state.backgroundActive : backgroundActive,
                (mask0 & 0x2) != 0 ? state.loading : loading,
                (mask0 & 0x4) != 0 ? state.backgroundTasks : backgroundTasks,
                (mask0 & 0x8) != 0 ? state.tab : tab,
                (mask0 & 0x10) != 0 ? state.selectedSourceId : selectedSourceId,
                (mask0 & 0x20) != 0 ? state.channels : channels,
                (mask0 & 0x40) != 0 ? state.groups : groups,
                (mask0 & 0x80) != 0 ? state.selectedGroup : selectedGroup,
                (mask0 & 0x100) != 0 ? state.searchQuery : searchQuery,
                (mask0 & 0x200) != 0 ? state.showChannelNumbers : showChannelNumbers,
                (mask0 & 0x400) != 0 ? state.showChannelLogos : showChannelLogos,
                (mask0 & 0x800) != 0 ? state.epgEnabled : epgEnabled,
                (mask0 & 0x1000) != 0 ? state.allowSurface : allowSurface,
                (mask0 & 0x2000) != 0 ? state.compatMode : compatMode,
                (mask0 & 0x4000) != 0 ? state.sources : sources,
                (mask0 & 0x8000) != 0 ? state.loadedSources : loadedSources,
                (mask0 & 0x10000) != 0 ? state.loadingSources : loadingSources,
                (mask0 & 0x20000) != 0 ? state.mediaInfoVisible : mediaInfoVisible,
                (mask0 & 0x40000) != 0 ? state.browserMode : browserMode,
                (mask0 & 0x80000) != 0 ? state.failedSources : failedSources,
                (mask0 & 0x100000) != 0 ? state.channelDetails : channelDetails,
                (mask0 & 0x200000) != 0 ? state.channel : channel,
                (mask0 & 0x400000) != 0 ? state.catchup : catchup,
                (mask0 & 0x800000) != 0 ? state.programmeKey : programmeKey,
                (mask0 & 0x1000000) != 0 ? state.favoriteIds : favoriteIds,
                (mask0 & 0x2000000) != 0 ? state.favoriteChannels : favoriteChannels,
                (mask0 & 0x4000000) != 0 ? state.hiddenChannels : hiddenChannels,
                (mask0 & 0x8000000) != 0 ? state.theme : theme,
                (mask0 & 0x10000000) != 0 ? state.palette : palette,
                (mask0 & 0x20000000) != 0 ? state.preloadMode : preloadMode,
                (mask0 & 0x40000000) != 0 ? state.autoUpdate : autoUpdate,
                (mask0 & 0x80000000) != 0 ? state.clockPosition : clockPosition,
                (mask1 & 0x1) != 0 ? state.clockFormat : clockFormat,
                (mask1 & 0x2) != 0 ? state.epgRefreshIntervalMs : epgRefreshIntervalMs,
                (mask1 & 0x4) != 0 ? state.overlayPosition : overlayPosition,
                (mask1 & 0x8) != 0 ? state.autoUpdateEnabled : autoUpdateEnabled,
                (mask1 & 0x10) != 0 ? state.playbackSource : playbackSource,
                (mask1 & 0x20) != 0 ? state.hdrEnabled : hdrEnabled,
                (mask1 & 0x40) != 0 ? state.preloadUhd : preloadUhd,
                (mask1 & 0x80) != 0 ? state.playbackQuality : playbackQuality,
                (mask1 & 0x100) != 0 ? state.themeId : themeId,
                (mask1 & 0x200) != 0 ? state.defaultEpgUrl : defaultEpgUrl,
                (mask1 & 0x400) != 0 ? state.fontSize : fontSize,
                (mask1 & 0x800) != 0 ? state.railAutoCollapse : railAutoCollapse,
                (mask1 & 0x1000) != 0 ? state.compactMenuMode : compactMenuMode,
                (mask1 & 0x2000) != 0 ? state.targetFlavor : targetFlavor,
                (mask1 & 0x4000) != 0 ? state.betaChannel : betaChannel,
                (mask1 & 0x8000) != 0 ? state.appUpdateChecking : appUpdateChecking,
                (mask1 & 0x10000) != 0 ? state.appUpdateNotificationPending : appUpdateNotificationPending,
                (mask1 & 0x20000) != 0 ? state.settingsOpen : settingsOpen,
                (mask1 & 0x40000) != 0 ? state.screen : screen,
                (mask1 & 0x80000) != 0 ? state.selectedSection : selectedSection,
                (mask1 & 0x100000) != 0 ? state.editingSourceId : editingSourceId,
                (mask1 & 0x200000) != 0 ? state.selectedDefaultEpgConfigId : selectedDefaultEpgConfigId,
                (mask1 & 0x400000) != 0 ? state.selectedPlaybackKey : selectedPlaybackKey,
                (mask1 & 0x800000) != 0 ? state.selectedPlaybackBinding : selectedPlaybackBinding,
                (mask1 & 0x1000000) != 0 ? state.sourceInfo : sourceInfo,
                (mask1 & 0x2000000) != 0 ? state.sourceKey : sourceKey,
                (mask1 & 0x4000000) != 0 ? state.settingsFocus : settingsFocus,
                (mask1 & 0x8000000) != 0 ? state.programmeSelection : programmeSelection,
                (mask1 & 0x10000000) != 0 ? state.routeSwitchTrace : routeSwitchTrace,
                (mask1 & 0x20000000) != 0 ? state.videoScale : videoScale,
                (mask1 & 0x40000000) != 0 ? state.trackPreferences : trackPreferences,
                (mask1 & 0x80000000) != 0 ? state.playbackOptions : playbackOptions,
                (mask2 & 0x1) != 0 ? state.guide : guide,
                (mask2 & 0x2) != 0 ? state.guideWindow : guideWindow,
                (mask2 & 0x4) != 0 ? state.guideChannels : guideChannels,
                (mask2 & 0x8) != 0 ? state.guideTitle : guideTitle,
                (mask2 & 0x10) != 0 ? state.playbackPosition : playbackPosition,
                (mask2 & 0x20) != 0 ? state.sourceTitle : sourceTitle,
                (mask2 & 0x40) != 0 ? state.timeshiftLabel : timeshiftLabel,
                (mask2 & 0x80) != 0 ? state.timeshiftAvailable : timeshiftAvailable,
                (mask2 & 0x100) != 0 ? state.loadingMessage : loadingMessage,
                (mask2 & 0x200) != 0 ? state.event : event,
                (mask2 & 0x400) != 0 ? state.fullscreen : fullscreen,
                (mask2 & 0x800) != 0 ? state.statusMessage : statusMessage,
                (mask2 & 0x1000) != 0 ? state.settingsMessage : settingsMessage);
    }


    /**
     * equals, hashCode and toString each walk the same 77 fields, so each must be extended
     * together with the field list, or equal instances could hash differently.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut. The same instance is equal to itself without comparing the 77 fields.
        if (this == other) return true;
        // The instanceof test also returns false for null. Because the class is final, no subclass
        // can make the comparison asymmetric.
        if (!(other instanceof Settings)) return false;
        Settings o = (Settings) other;
        // Primitive fields use ==. Object fields use Objects.equals, which treats two nulls as
        // equal and a null against a non-null as unequal, and otherwise defers to each value's own
        // equals. The && chain stops at the first field that differs, so a difference in
        // backgroundActive ends the check at once, while equal instances cost a full pass,
        // including element-by-element comparison of every list, set and map.
        return backgroundActive == o.backgroundActive
                && loading == o.loading
                && Objects.equals(backgroundTasks, o.backgroundTasks)
                && Objects.equals(tab, o.tab)
                && Objects.equals(selectedSourceId, o.selectedSourceId)
                && Objects.equals(channels, o.channels)
                && Objects.equals(groups, o.groups)
                && Objects.equals(selectedGroup, o.selectedGroup)
                && Objects.equals(searchQuery, o.searchQuery)
                && showChannelNumbers == o.showChannelNumbers
                && showChannelLogos == o.showChannelLogos
                && epgEnabled == o.epgEnabled
                && allowSurface == o.allowSurface
                && compatMode == o.compatMode
                && Objects.equals(sources, o.sources)
                && Objects.equals(loadedSources, o.loadedSources)
                && Objects.equals(loadingSources, o.loadingSources)
                && mediaInfoVisible == o.mediaInfoVisible
                && Objects.equals(browserMode, o.browserMode)
                && Objects.equals(failedSources, o.failedSources)
                && Objects.equals(channelDetails, o.channelDetails)
                && Objects.equals(channel, o.channel)
                && Objects.equals(catchup, o.catchup)
                && Objects.equals(programmeKey, o.programmeKey)
                && Objects.equals(favoriteIds, o.favoriteIds)
                && Objects.equals(favoriteChannels, o.favoriteChannels)
                && Objects.equals(hiddenChannels, o.hiddenChannels)
                && Objects.equals(theme, o.theme)
                && Objects.equals(palette, o.palette)
                && Objects.equals(preloadMode, o.preloadMode)
                && autoUpdate == o.autoUpdate
                && Objects.equals(clockPosition, o.clockPosition)
                && Objects.equals(clockFormat, o.clockFormat)
                && epgRefreshIntervalMs == o.epgRefreshIntervalMs
                && Objects.equals(overlayPosition, o.overlayPosition)
                && autoUpdateEnabled == o.autoUpdateEnabled
                && Objects.equals(playbackSource, o.playbackSource)
                && hdrEnabled == o.hdrEnabled
                && preloadUhd == o.preloadUhd
                && Objects.equals(playbackQuality, o.playbackQuality)
                && Objects.equals(themeId, o.themeId)
                && Objects.equals(defaultEpgUrl, o.defaultEpgUrl)
                && Objects.equals(fontSize, o.fontSize)
                && railAutoCollapse == o.railAutoCollapse
                && compactMenuMode == o.compactMenuMode
                && Objects.equals(targetFlavor, o.targetFlavor)
                && betaChannel == o.betaChannel
                && appUpdateChecking == o.appUpdateChecking
                && appUpdateNotificationPending == o.appUpdateNotificationPending
                && settingsOpen == o.settingsOpen
                && Objects.equals(screen, o.screen)
                && Objects.equals(selectedSection, o.selectedSection)
                && Objects.equals(editingSourceId, o.editingSourceId)
                && Objects.equals(selectedDefaultEpgConfigId, o.selectedDefaultEpgConfigId)
                && Objects.equals(selectedPlaybackKey, o.selectedPlaybackKey)
                && Objects.equals(selectedPlaybackBinding, o.selectedPlaybackBinding)
                && Objects.equals(sourceInfo, o.sourceInfo)
                && Objects.equals(sourceKey, o.sourceKey)
                && Objects.equals(settingsFocus, o.settingsFocus)
                && Objects.equals(programmeSelection, o.programmeSelection)
                && Objects.equals(routeSwitchTrace, o.routeSwitchTrace)
                && Objects.equals(videoScale, o.videoScale)
                && Objects.equals(trackPreferences, o.trackPreferences)
                && Objects.equals(playbackOptions, o.playbackOptions)
                && Objects.equals(guide, o.guide)
                && Objects.equals(guideWindow, o.guideWindow)
                && Objects.equals(guideChannels, o.guideChannels)
                && Objects.equals(guideTitle, o.guideTitle)
                && Objects.equals(playbackPosition, o.playbackPosition)
                && Objects.equals(sourceTitle, o.sourceTitle)
                && Objects.equals(timeshiftLabel, o.timeshiftLabel)
                && timeshiftAvailable == o.timeshiftAvailable
                && Objects.equals(loadingMessage, o.loadingMessage)
                && Objects.equals(event, o.event)
                && fullscreen == o.fullscreen
                && Objects.equals(statusMessage, o.statusMessage)
                && Objects.equals(settingsMessage, o.settingsMessage);
    }

    /**
     * The hash reads exactly the fields that equals compares, which keeps equal instances hashing
     * alike as long as both lists stay in step.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes the primitives, puts all 77 values in a new array and combines them
        // in order, giving null a hash of 0. The value is recomputed on each call and includes
        // hashing every element of each collection field, so large channel or guide lists make
        // each call proportionally slower.
        return Objects.hash(backgroundActive, loading, backgroundTasks, tab, selectedSourceId, channels, groups, selectedGroup, searchQuery, showChannelNumbers, showChannelLogos, epgEnabled, allowSurface, compatMode, sources, loadedSources, loadingSources, mediaInfoVisible, browserMode, failedSources, channelDetails, channel, catchup, programmeKey, favoriteIds, favoriteChannels, hiddenChannels, theme, palette, preloadMode, autoUpdate, clockPosition, clockFormat, epgRefreshIntervalMs, overlayPosition, autoUpdateEnabled, playbackSource, hdrEnabled, preloadUhd, playbackQuality, themeId, defaultEpgUrl, fontSize, railAutoCollapse, compactMenuMode, targetFlavor, betaChannel, appUpdateChecking, appUpdateNotificationPending, settingsOpen, screen, selectedSection, editingSourceId, selectedDefaultEpgConfigId, selectedPlaybackKey, selectedPlaybackBinding, sourceInfo, sourceKey, settingsFocus, programmeSelection, routeSwitchTrace, videoScale, trackPreferences, playbackOptions, guide, guideWindow, guideChannels, guideTitle, playbackPosition, sourceTitle, timeshiftLabel, timeshiftAvailable, loadingMessage, event, fullscreen, statusMessage, settingsMessage);
    }

    /**
     * The text is built fresh on each call and covers every field in declaration order.
     */
    @Override
    public String toString() {
        // String concatenation prints null fields as "null", and each collection through its own
        // toString. The output therefore grows with the contents of lists such as channels, groups
        // and guideChannels, and it includes string fields such as defaultEpgUrl and the status
        // messages exactly as stored.
        return "Settings(" + "backgroundActive=" + backgroundActive + ", " + "loading=" + loading + ", " + "backgroundTasks=" + backgroundTasks + ", " + "tab=" + tab + ", " + "selectedSourceId=" + selectedSourceId + ", " + "channels=" + channels + ", " + "groups=" + groups + ", " + "selectedGroup=" + selectedGroup + ", " + "searchQuery=" + searchQuery + ", " + "showChannelNumbers=" + showChannelNumbers + ", " + "showChannelLogos=" + showChannelLogos + ", " + "epgEnabled=" + epgEnabled + ", " + "allowSurface=" + allowSurface + ", " + "compatMode=" + compatMode + ", " + "sources=" + sources + ", " + "loadedSources=" + loadedSources + ", " + "loadingSources=" + loadingSources + ", " + "mediaInfoVisible=" + mediaInfoVisible + ", " + "browserMode=" + browserMode + ", " + "failedSources=" + failedSources + ", " + "channelDetails=" + channelDetails + ", " + "channel=" + channel + ", " + "catchup=" + catchup + ", " + "programmeKey=" + programmeKey + ", " + "favoriteIds=" + favoriteIds + ", " + "favoriteChannels=" + favoriteChannels + ", " + "hiddenChannels=" + hiddenChannels + ", " + "theme=" + theme + ", " + "palette=" + palette + ", " + "preloadMode=" + preloadMode + ", " + "autoUpdate=" + autoUpdate + ", " + "clockPosition=" + clockPosition + ", " + "clockFormat=" + clockFormat + ", " + "epgRefreshIntervalMs=" + epgRefreshIntervalMs + ", " + "overlayPosition=" + overlayPosition + ", " + "autoUpdateEnabled=" + autoUpdateEnabled + ", " + "playbackSource=" + playbackSource + ", " + "hdrEnabled=" + hdrEnabled + ", " + "preloadUhd=" + preloadUhd + ", " + "playbackQuality=" + playbackQuality + ", " + "themeId=" + themeId + ", " + "defaultEpgUrl=" + defaultEpgUrl + ", " + "fontSize=" + fontSize + ", " + "railAutoCollapse=" + railAutoCollapse + ", " + "compactMenuMode=" + compactMenuMode + ", " + "targetFlavor=" + targetFlavor + ", " + "betaChannel=" + betaChannel + ", " + "appUpdateChecking=" + appUpdateChecking + ", " + "appUpdateNotificationPending=" + appUpdateNotificationPending + ", " + "settingsOpen=" + settingsOpen + ", " + "screen=" + screen + ", " + "selectedSection=" + selectedSection + ", " + "editingSourceId=" + editingSourceId + ", " + "selectedDefaultEpgConfigId=" + selectedDefaultEpgConfigId + ", " + "selectedPlaybackKey=" + selectedPlaybackKey + ", " + "selectedPlaybackBinding=" + selectedPlaybackBinding + ", " + "sourceInfo=" + sourceInfo + ", " + "sourceKey=" + sourceKey + ", " + "settingsFocus=" + settingsFocus + ", " + "programmeSelection=" + programmeSelection + ", " + "routeSwitchTrace=" + routeSwitchTrace + ", " + "videoScale=" + videoScale + ", " + "trackPreferences=" + trackPreferences + ", " + "playbackOptions=" + playbackOptions + ", " + "guide=" + guide + ", " + "guideWindow=" + guideWindow + ", " + "guideChannels=" + guideChannels + ", " + "guideTitle=" + guideTitle + ", " + "playbackPosition=" + playbackPosition + ", " + "sourceTitle=" + sourceTitle + ", " + "timeshiftLabel=" + timeshiftLabel + ", " + "timeshiftAvailable=" + timeshiftAvailable + ", " + "loadingMessage=" + loadingMessage + ", " + "event=" + event + ", " + "fullscreen=" + fullscreen + ", " + "statusMessage=" + statusMessage + ", " + "settingsMessage=" + settingsMessage + ")";
    }
}
