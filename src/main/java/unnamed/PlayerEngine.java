/*
 * Central holder of the app's UI state (a Settings value in stateStore), the channel catalogue of
 * each source (channelStore), the persisted LoadedConfig and the coroutine jobs that load sources.
 * Nearly every change builds a new ChannelStoreState or Settings through a mask-driven copy and
 * publishes it. Channel-list changes go through publishChannels, which rebuilds the cached
 * ChannelSnapshot and copies its lists into Settings. Loading starts in loadSource and is launched
 * as a SwitchSourceJob. applyLoadedChannels then stores a finished catalogue, saves it to the
 * config and starts a default channel. The playback methods keep playbackHolder and the playback
 * fields of Settings in step.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The app's state holder: it owns the UI state (Settings) in its state store, the channel store,
 * the persisted config and the jobs that load sources. Every screen acts through its reducers
 * (ChannelActionHandler, DispatchFunction, RefreshSource) and renders what it publishes.
 */
public final class PlayerEngine {
    public final ChannelSourceLoader sourceLoader;
    public final AppContext appContext;
    public final SourceLoaderConfig loaderConfig;
    public final ConsentStore prefs;
    public final CoroutineScope scope;
    public final PlayerRequestHandler requestHandler;
    public final Function1 scanCancel;
    public final OverlayFactory overlayFactory;
    public final Function1 previewCancel;
    public final Function1 registryListener;
    public final Function1 hubListener;
    public final ViewStateFactory viewStateFactory;

    /**
     * Holds the published Settings. currentState reads it and updateState publishes into it.
     */
    public final StateStore stateStore;
    public final ChannelFilterStore channelFilters = new ChannelFilterStore();
    /**
     * Its state is a ChannelStoreState that is replaced whole on each change. Methods here write
     * store.state directly, so a change reaches Settings only when publishChannels runs.
     */
    public final ChannelStore channelStore;
    /**
     * The config last given to saveConfig. Every LoadedConfig.copy here starts from it, so it must
     * stay current.
     */
    public LoadedConfig config;
    /**
     * While true, methods that would persist a choice (last channel, scale mode, tracks,
     * catalogues) skip saveConfig. Their state updates still happen.
     */
    public boolean configSaveSuspended;
    public final DiagnosticsLog diagnostics = new DiagnosticsLog();
    public final SourceCache sourceCache = new SourceCache();
    public final ChannelCache channelCache = new ChannelCache();
    public final ChannelScheduler programmeScheduler;
    public final PlaybackHistory playbackHistory = new PlaybackHistory();
    public final PlaybackHolder playbackHolder = new PlaybackHolder();
    public final RouteTracker routeTracker = new RouteTracker();
    public final SourceStates sourceStates = new SourceStates();
    public final JobMap scanTasks = new JobMap();
    public final JobMap previewTasks = new JobMap();
    public final Map programmeCache = new LinkedHashMap();
    /**
     * Keyed by source id. Each value is a three-item String array of category id, channel id and
     * programme key, written by rememberSelection.
     */
    public final Map selectionCache = new LinkedHashMap();
    public final Map pendingSelections = new LinkedHashMap();
    /**
     * Built lazily by channelSnapshot. publishChannels and setChannelsBySource reset it to null so
     * that the next read rebuilds it.
     */
    public ChannelSnapshot snapshotCache;
    public String pendingChannelId;
    /**
     * Set true by playChannel and false by releasePlayer.
     */
    public boolean playerReady;
    /**
     * When true, applyLoadedChannels drops any result.
     */
    public boolean released;
    /**
     * Stamped into each PlaybackRequest. playCatchup increments it to get the catch-up request id.
     */
    public long generation;
    /**
     * applyLoadedChannels compares it with the count a load job was started with, and a mismatch
     * drops the result.
     */
    public long sourceSwitchCount;
    public AutoCloseable primaryResource;
    public AutoCloseable secondaryResource;
    private PlaybackController controller;
    /**
     * Bound to the main looper and used by runOnMain to post work there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // The engine's jobs; each is cancelled on teardown.
    public Job sourceSwitchJob;
    public Job channelLoadTask;
    public Job loadJob;
    public Job refreshJob;
    public Job preferencesJob;
    public Job watchJob;
    public Job alertJob;
    public Job inputJob;
    public Job filterJob;

    public PlayerEngine(ChannelSourceLoader sourceLoader, AppContext appContext, List sources, SourceLoaderConfig loaderConfig,
            ConsentStore prefs, FontSize fontSize, ThemeMode themeMode, boolean hasSources, CoroutineScope scope,
            PlayerRequestHandler requestHandler, Function1 scanCancel, OverlayFactory overlayFactory, Function1 previewCancel,
            Function1 registryListener, Function1 hubListener, ViewStateFactory viewStateFactory) {
        this.sourceLoader = sourceLoader;
        this.appContext = appContext;
        this.loaderConfig = loaderConfig;
        this.prefs = prefs;
        this.scope = scope;
        this.requestHandler = requestHandler;
        this.scanCancel = scanCancel;
        this.overlayFactory = overlayFactory;
        this.previewCancel = previewCancel;
        this.registryListener = registryListener;
        this.hubListener = hubListener;
        this.viewStateFactory = viewStateFactory;
        this.programmeScheduler = new ChannelScheduler(this, scope);
        // Reads the stored config synchronously, so construction waits until it is loaded. Every
        // later step here reads this config.
        this.config = new SettingsLoader(appContext).loadBlocking();
        // Stored sources come first; the given list only fills in when nothing is stored.
        List storedSources = appContext != null ? SourceRepository.getInstance(appContext.context).sources : null;
        // For example, stored sources [a, b] win over a given [c]. With nothing stored and sources
        // null, the list is empty.
        List allSources = storedSources != null && !storedSources.isEmpty() ? storedSources : (sources != null ? sources : EmptyList.INSTANCE);
        String lastSource = config.epgSourceName;
        String sourceId = null;
        // Takes the first source, then overrides it with each source whose id equals
        // config.epgSourceName. With ids a, b, c and that value b, the result is b; with no match
        // it stays a. An empty list leaves sourceId null.
        for (Object item : allSources) {
            Playlist playlist = (Playlist) item;
            if (sourceId == null || Intrinsics.areEqual(playlist.id, lastSource)) {
                sourceId = playlist.id;
            }
        }
        Map channelsBySource = new LinkedHashMap();
        // Turns each stored catalogue into MediaLabels, so known sources show their channels
        // without a reload.
        for (Object item : config.channelsBySource.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            ArrayList labels = new ArrayList();
            for (Object stored : (List) entry.getValue()) {
                labels.add(ChannelMapper.toMediaLabel((StoredChannel) stored));
            }
            channelsBySource.put(entry.getKey(), labels);
        }
        // The last channel's id and entry and the chosen source (passed twice) seed the store. The
        // empty list sits at position 7, the slot setRecentChannelIds replaces.
        this.channelStore = new ChannelStore(new ChannelStoreState(allSources, channelsBySource, config.urls, config.remotes, sourceId, null,
                config.lastChannel != null ? config.lastChannel.id : null, EmptyList.INSTANCE, config.lastChannel, sourceId));
        // Restores the per-source states saved in the config.
        this.sourceStates.byId.putAll(config.channelStates);
        Settings initial = initialState(allSources, sourceId, fontSize, ThemePalette.forMode(themeMode, appContext.context), themeMode, hasSources);
        // The EPG refresh interval and automatic updates shown in settings are the stored ones.
        initial = Settings.copy(initial, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, config.autoUpdate, null, null, config.refreshPeriodMs, null, config.autoUpdate, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1073741825, -11, -1);
        // The copy above has masks -1073741825, where only bit 30 is clear, and -11, where bits 1
        // and 3 are clear (fields 33 and 35). So only the stored autoUpdate and refresh period
        // values replace the defaults before the store starts.
        this.stateStore = new StateStore(initial);
        // Must come after the store exists, since it reads and publishes through it. It fills the
        // first state's channel fields from the store built above.
        publishChannels();
        // App-wide UI events (the QR page's state) land in the state; the subscriptions are
        // closed on teardown.
        FormatListener onEvent = event -> {
            if (event instanceof PlaybackEvent) {
                // Hops to the main thread when the event arrives on another one, so dispatch reads
                // and publishes state there. Other event types fall through to the Unit return.
                runOnMain(() -> dispatch(new DispatchFunction(5, event)));
            }
            return Unit.INSTANCE;
        };
        if (registryListener != null) {
            // Each listener function returns a handle that is kept as an AutoCloseable. A null
            // listener leaves its field null.
            this.primaryResource = (AutoCloseable) registryListener.invoke(onEvent);
        }
        if (hubListener != null) {
            this.secondaryResource = (AutoCloseable) hubListener.invoke(onEvent);
        }
        // The selected source starts at once: its catalogue is read when none is stored, then the
        // last (or first) channel plays.
        if (sourceId != null && scope != null) {
            // Computed before loadSource, so it reflects only whether a catalogue was stored.
            boolean shouldLoad = !channelsBySource.containsKey(sourceId);
            // Marks the source as loading when no catalogue is stored, and publishes what is
            // already known.
            loadSource(sourceId, null, null, "", false);
            // The job receives the switch count at this moment, which applyLoadedChannels later
            // checks.
            this.sourceSwitchJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new SwitchSourceJob(shouldLoad, sourceId, this, this.sourceSwitchCount, null));
            // A stored catalogue keeps no probe results: its lines are probed again, as after a load.
            if (!shouldLoad) {
                new CapabilityScan(this, sourceId).start((List) channelsBySource.get(sourceId));
            }
        }
    }

    /** The state every session starts from: channel browser on the channels tab, settings closed. */
    public static Settings initialState(List sources, String sourceId, FontSize fontSize, ThemePalette palette, ThemeMode themeMode, boolean hasSources) {
        // Depends only on its arguments. PlaybackPositions.initial supplies a live position with
        // no slot, and most lists and sets start empty.
        return new Settings(false, hasSources, EmptyList.INSTANCE, ChannelsTab.CHANNELS, sourceId, EmptyList.INSTANCE, EmptyList.INSTANCE, null, "", true, true, true, true, true, sources, EmptySet.INSTANCE, EmptySet.INSTANCE, false, ChannelBrowserMode.CHANNEL_BROWSER, EmptySet.INSTANCE, Collections.emptyMap(), null, null, null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, themeMode, palette, PreloadMode.NEXT, true, ClockPosition.OFF, TimeFormat.TWENTY_FOUR_HOUR, 0L, OverlayPosition.TOP_RIGHT, true, AutoMode.AUTO, false, false, null, themeMode, null, fontSize, false, false, null, false, false, false, false, ScreenType.HOME, SettingsSection.SOURCE_MANAGEMENT, null, null, null, null, null, null, SettingsFocus.MENU, new ProgrammeSelection(false, SelectionType.NONE, null, null, null, null, null, EmptyList.INSTANCE, null, null), null, ScaleMode.FIT, AutoMode.AUTO, Protocol.UDP, new Guide(EmptyList.INSTANCE, null), null, EmptyList.INSTANCE, null, PlaybackPositions.initial(), null, null, false, null, null, false, null, null);
    }

    // ---- state ----

    public final Settings currentState() {
        return (Settings) this.stateStore.current;
    }

    public final Settings getUiState() {
        return currentState();
    }

    /** Publishes a new state to every listener of the state store. */
    public final void updateState(Settings state) {
        this.stateStore.publish(state);
    }

    /** Applies a reducer to the current state and publishes the result. */
    public final void dispatch(Function1 reducer) {
        // The reducer sees the state at the moment of the call. A result that is not a Settings
        // fails the cast.
        updateState((Settings) reducer.invoke(currentState()));
    }

    /** Stores the config and writes it to the database. */
    public final void saveConfig(LoadedConfig newConfig) {
        // Assigned before writing, so the in-memory config changes even without an appContext. In
        // that case nothing is written.
        this.config = newConfig;
        if (this.appContext != null) {
            this.appContext.dao.saveConfig(newConfig);
        }
    }

    // ---- channels ----

    public final Map channelsBySource() {
        return ((ChannelStoreState) this.channelStore.state).channelsBySource;
    }

    public final void setChannelsBySource(Map map) {
        ChannelStore store = this.channelStore;
        // Mask 1021 (binary 1111111101) clears only bit 1, so only channelsBySource is replaced.
        // The snapshot cache is dropped because it was built from the old map.
        store.state = ChannelStoreState.copy((ChannelStoreState) store.state, null, map, null, null, null, null, null, null, null, null, 1021);
        this.snapshotCache = null;
        publishChannels();
    }

    public final List favouriteEntries() {
        return ((ChannelStoreState) this.channelStore.state).favourites;
    }

    public final List hiddenEntries() {
        return ((ChannelStoreState) this.channelStore.state).hiddenChannels;
    }

    public final void setRecentChannelIds(List ids) {
        // Mask 895 clears only bit 7, the recent ids. No publish follows, so Settings is left as
        // it is.
        this.channelStore.state = ChannelStoreState.copy((ChannelStoreState) this.channelStore.state, null, null, null, null, null, null, null, ids,
                null, null, 895);
    }

    public final void setLastChannel(UrlEntry entry) {
        // Mask 767 clears only bit 8, the last-channel entry.
        this.channelStore.state = ChannelStoreState.copy((ChannelStoreState) this.channelStore.state, null, null, null, null, null, null, null, null,
                entry, null, 767);
    }

    public final void setLastSourceId(String sourceId) {
        // Mask 511 clears only bit 9, the last source id.
        this.channelStore.state = ChannelStoreState.copy((ChannelStoreState) this.channelStore.state, null, null, null, null, null, null, null, null,
                null, sourceId, 511);
    }

    public final UrlEntry lastChannelRef() {
        return ((ChannelStoreState) this.channelStore.state).lastChannel;
    }

    /** The channel a stored favourite names, looked up in its own source. */
    public final MediaLabel resolveFavourite(UrlEntry entry) {
        // The entry's type field serves as the source key, so a favourite is found in its own
        // source even when that is not the selected one.
        List channels = (List) channelsBySource().get(entry.type);
        if (channels == null) {
            return null;
        }
        for (Object item : channels) {
            if (ChannelMapper.matches(entry, (MediaLabel) item)) {
                return (MediaLabel) item;
            }
        }
        return null;
    }

    /**
     * The current source's channels indexed for the reducers. Cached until the channel lists
     * change; hidden channels are left out.
     */
    public final ChannelSnapshot channelSnapshot() {
        // Returns the same object until publishChannels or setChannelsBySource clears the cache.
        // An edit to store.state that bypasses both leaves the old snapshot in place.
        ChannelSnapshot cached = this.snapshotCache;
        if (cached != null) {
            return cached;
        }
        ChannelStoreState store = (ChannelStoreState) this.channelStore.state;
        LinkedHashMap channelsById = new LinkedHashMap();
        ArrayList ordered = new ArrayList();
        LinkedHashMap channelsByGroup = new LinkedHashMap();
        // Only the selected source's list is indexed. A source with no list yields empty maps and
        // lists.
        List channels = (List) store.channelsBySource.get(store.sourceId);
        if (channels != null) {
            for (Object item : channels) {
                MediaLabel label = (MediaLabel) item;
                // Hidden channels drop out of every index, so lookups through channelsById, as in
                // playChannelById and startDefaultChannel, cannot reach them.
                if (isHidden(label)) {
                    continue;
                }
                channelsById.put(label.id, label);
                ordered.add(label);
                // Channels with a null group are filed under the empty-string key, so together
                // they form one group.
                String group = label.group != null ? label.group : "";
                List groupList = (List) channelsByGroup.get(group);
                if (groupList == null) {
                    groupList = new ArrayList();
                    channelsByGroup.put(group, groupList);
                }
                groupList.add(label);
            }
        }
        ArrayList favouriteChannels = new ArrayList();
        ArrayList favouriteIds = new ArrayList();
        // Favourites are resolved in stored order and kept once per channel id. An entry whose
        // channel is gone is skipped, and the hidden list is not applied to favourites.
        for (Object item : store.favourites) {
            MediaLabel label = resolveFavourite((UrlEntry) item);
            if (label != null && !favouriteIds.contains(label.id)) {
                favouriteChannels.add(label);
                favouriteIds.add(label.id);
            }
        }
        // A categoryId that names no group of this source falls back to the whole ordered list,
        // for example when the selected source has no group of that name.
        List groupChannels = store.categoryId != null && channelsByGroup.containsKey(store.categoryId)
                ? (List) channelsByGroup.get(store.categoryId) : ordered;
        // Every source that has a stored list, in insertion order.
        Set sourceIds = new LinkedHashSet(store.channelsBySource.keySet());
        ChannelSnapshot snapshot = new ChannelSnapshot(sourceIds, channelsById, ordered, favouriteChannels, favouriteIds,
                new ArrayList(channelsByGroup.keySet()), groupChannels, channelsByGroup);
        this.snapshotCache = snapshot;
        return snapshot;
    }

    private boolean isHidden(MediaLabel label) {
        for (Object entry : ((ChannelStoreState) this.channelStore.state).hiddenChannels) {
            if (ChannelMapper.matches((UrlEntry) entry, label)) {
                return true;
            }
        }
        return false;
    }

    /** Rebuilds the channel fields of the state (lists, groups, favourites, hidden) from the store. */
    public final void publishChannels() {
        // Cleared first, so the snapshot also reflects store changes made without clearing it,
        // such as the new category from rememberSelection.
        this.snapshotCache = null;
        ChannelSnapshot snapshot = channelSnapshot();
        ChannelStoreState store = (ChannelStoreState) this.channelStore.state;
        ArrayList hidden = new ArrayList(store.hiddenChannels);
        // Masks -117457137, -1, -1 clear bits 4-7, 14 and 24-26 of the first word. That replaces
        // the source id, group channels, group names, category, sources, favourite ids, favourite
        // channels and the hidden list, and keeps every other field.
        updateState(Settings.copy(currentState(), false, false, null, null, store.sourceId, snapshot.groupChannels, snapshot.groupNames, store.categoryId, null, false, false, false, false, false, store.sources, null, null, false, null, null, null, null, null, null, snapshot.favouriteIds, snapshot.favouriteChannels, hidden, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -117457137, -1, -1));
    }

    /** Called after a channel was hidden: a hidden current channel stops playing. */
    public final void onChannelHidden(String channelId) {
        // Publishes first, so the channel leaves the lists even when it is not the one playing.
        publishChannels();
        MediaLabel current = currentState().channel;
        // The current channel is matched by id only.
        if (current != null && Intrinsics.areEqual(current.id, channelId)) {
            releasePlayer();
            // Mask -6291457 clears bits 21 and 22 with null arguments, which removes both the
            // current channel and its catch-up info.
            updateState(Settings.copy(currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -6291457, -1, -1));
        }
    }

    /** The channel the programme overlay works on: the current one. */
    public final MediaLabel focusedChannel() {
        return currentState().channel;
    }

    /** The programme slots worth listing: those not yet ended. */
    public final List visibleProgrammes(List entries) {
        ArrayList visible = new ArrayList();
        // The time is taken in ChannelMapper.ZONE. isAfter compares instants, so the zone does not
        // change the result.
        ZonedDateTime now = ZonedDateTime.now(ChannelMapper.ZONE);
        for (Object item : entries) {
            // A slot that ends exactly now is dropped, because its end is not after now. Non-slot
            // entries and slots with no end are kept.
            if (item instanceof ProgramSlot && ((ProgramSlot) item).end != null && !((ProgramSlot) item).end.isAfter(now)) {
                continue;
            }
            visible.add(item);
        }
        return visible;
    }

    /** The programme overlay's rows: every entry, with the visible ones as its programmes. */
    public static ProgrammeListing buildProgrammeListing(PlayerEngine engine, List entries, List visibleEntries) {
        // Copies both lists, so later changes to the inputs do not reach the listing.
        return new ProgrammeListing(new ArrayList(entries), new ArrayList(visibleEntries));
    }

    /**
     * Remembers the browse selection (source, category, channel, programme key). A set mask bit
     * keeps the stored value: 8 keeps the channel, 16 the programme key.
     */
    public static void rememberSelection(PlayerEngine engine, String sourceId, String categoryId, String channelId, String programmeKey, int mask) {
        ChannelStoreState store = (ChannelStoreState) engine.channelStore.state;
        // Mask 911 (binary 1110001111) clears bits 4, 5 and 6: source, category and channel. A
        // null sourceId therefore clears the store's source too, while the cache below is skipped.
        engine.channelStore.state = ChannelStoreState.copy(store, null, null, null, null, sourceId, categoryId,
                (mask & 8) != 0 ? store.channelId : channelId, null, null, null, 911);
        if (sourceId != null) {
            // The cached array holds category, channel and programme key in that order. When bit
            // 16 is set, the programme key slot is stored as null.
            engine.selectionCache.put(sourceId, new String[] {categoryId, (mask & 8) != 0 ? store.channelId : channelId,
                    (mask & 16) != 0 ? null : programmeKey});
        }
        // Publishes so that the category change reaches the group lists in Settings.
        engine.publishChannels();
    }

    /** The state with a settings navigation result folded in. */
    public static Settings withNavigation(Settings settings, NavigationResult result) {
        SettingsNavigationState nav = result.state;
        // The words -1, -83755009, -1 clear bits 17-23 and 26 of the second word, which are fields
        // 49-55 and 58: the seven navigation values and the focus. The focus becomes
        // SettingsFocus.MENU when result.flags has FLAG_FOCUS_MENU, and otherwise takes the value
        // nav carries.
        return Settings.copy(settings, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, nav.isSettingsOpen, nav.pane, nav.homeItem, nav.selectedSourceId, nav.selectedDefaultEpgConfigId, nav.selectedPlaybackKey, nav.selectedPlaybackBinding, null, null, (result.flags & NavigationResult.FLAG_FOCUS_MENU) != 0 ? SettingsFocus.MENU : nav.sourceActionSheetState, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -83755009, -1);
    }

    /** The settings navigation part of the state. */
    public final SettingsNavigationState settingsNavigation() {
        Settings s = currentState();
        // Reads back the eight fields that withNavigation writes, in the constructor's order.
        return new SettingsNavigationState(s.settingsOpen, s.screen, s.selectedSection, s.editingSourceId, s.selectedDefaultEpgConfigId,
                s.selectedPlaybackKey, s.selectedPlaybackBinding, s.settingsFocus);
    }

    /** Opens the settings screen at page with section selected. */
    public final void openSettings(ScreenType page, SettingsSection section) {
        // Keeps the source being edited and clears the default EPG and playback selections.
        updateState(withNavigation(currentState(), new NavigationResult(new SettingsNavigationState(true, page, section,
                currentState().editingSourceId, null, null, null, SettingsFocus.MENU), 0)));
    }

    /** Closes the settings screen; the next opening starts on its home page. */
    public final void closeSettings() {
        // The selected section is kept, while the edited source id and the other selections are
        // cleared.
        updateState(withNavigation(currentState(), new NavigationResult(new SettingsNavigationState(false, ScreenType.HOME,
                currentState().selectedSection, null, null, null, null, SettingsFocus.MENU), NavigationResult.FLAG_CLOSE)));
    }

    /** Tells the engine the guide panel was left: the programme selection is dropped. */
    public final void leaveGuide() {
        ProgrammeSelection selection = currentState().programmeSelection;
        // With a null or hidden selection there is nothing to dismiss.
        if (selection != null && selection.visible) {
            dismissOverlay(null, true);
        }
    }

    /**
     * Dismisses the programme overlay if it is showing. Returns whether something was dismissed.
     */
    public final boolean dismissOverlay(Object reason, boolean animate) {
        ProgrammeSelection selection = currentState().programmeSelection;
        if (selection == null || !selection.visible) {
            return false;
        }
        // ProgrammeSelection mask 1016 (binary 1111111000) replaces its first three fields with
        // false, NONE and null. The Settings mask -134217729 clears bit 27 of the second word,
        // field 59, so only the selection changes.
        updateState(Settings.copy(currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, ProgrammeSelection.copy(selection, false, SelectionType.NONE, null, null, null, null, null, null, null, null, 1016), null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -134217729, -1));
        return true;
    }

    // ---- playback ----

    public final PlaybackController playbackController() {
        // Created on the first call and reused afterwards.
        if (this.controller == null) {
            this.controller = new PlaybackController(this);
        }
        return this.controller;
    }

    /** Makes label the current channel and remembers it as the last channel. */
    public final void playChannel(MediaLabel label, boolean userInitiated) {
        ChannelStoreState store = (ChannelStoreState) this.channelStore.state;
        // Mask 191 clears bits 6, 8 and 9, so the current channel id, the last-channel entry and
        // the last source id take the label's values.
        this.channelStore.state = ChannelStoreState.copy(store, null, null, null, null, null, null, label.id, null,
                ChannelMapper.toEntry(label), label.sourceId, 191);
        // Carries the current generation without incrementing it, unlike playCatchup.
        PlaybackRequest request = new PlaybackRequest(label, this.generation, null);
        this.playbackHolder.request = request;
        // A channel plays live: a catch-up or time-shift of the last one ends here.
        this.playbackHolder.slot = null;
        this.playbackHolder.mediaType = ContentType.LIVE;
        this.playbackHolder.timeshiftLabel = null;
        this.playerReady = true;
        // The first word sets the channel (bit 21) and clears the catch-up info (bit 22).
        // -587202561 replaces fields 56, 57 and 61 with the stored audio, subtitle and scale
        // choices. -81 replaces fields 68 and 70, giving the initial live position and a null
        // label.
        updateState(Settings.copy(currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, label, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, audioChoiceOf(label), subtitleChoiceOf(label), null, null, null, scaleModeOf(label), null, null, null, null, null, null, PlaybackPositions.initial(), null, null, false, null, null, false, null, null, -6291457, -587202561, -81));
        if (!this.configSaveSuspended) {
            // Mask 536870899 clears bits 2 and 3, storing this channel's entry and source id as
            // the last played.
            saveConfig(LoadedConfig.copy(this.config, null, null, ChannelMapper.toEntry(label), label.sourceId, false, false, false, false,
                    false, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, null, null,
                    536870899));
        }
    }

    /** Stops playback state: no current channel, catch-up or pending position. */
    public final void resetPlayback(Object reason, boolean keepChannel) {
        PlaybackHolder holder = this.playbackHolder;
        holder.request = null;
        holder.slot = null;
        holder.mediaType = ContentType.LIVE;
        holder.timeshiftLabel = null;
        holder.pendingResume = false;
        holder.pendingSeek = null;
        // Uses the same masks as playChannel: the channel is cleared unless keepChannel is set,
        // the catch-up info is cleared, and fields 68 and 70 go back to the initial position and a
        // null label.
        updateState(Settings.copy(currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, keepChannel ? currentState().channel : null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PlaybackPositions.initial(), null, null, false, null, null, false, null, null, -6291457, -1, -81));
    }

    /** Pauses playback for the given reason; the player is released when asked to. */
    public final void pausePlayback(Object reason, boolean release) {
        if (release) {
            releasePlayer();
        }
    }

    public final void releasePlayer() {
        this.playerReady = false;
    }

    /** The scale mode stored for a channel, FIT when it has none. */
    public final ScaleMode scaleModeOf(MediaLabel label) {
        // A stored mode must match both source id and channel id, and the first match wins.
        for (Object item : this.config.persistedScaleModes) {
            PersistedScaleSelection saved = (PersistedScaleSelection) item;
            if (Intrinsics.areEqual(saved.sourceId, label.sourceId) && Intrinsics.areEqual(saved.channelId, label.id)) {
                return saved.scaleMode;
            }
        }
        return ScaleMode.FIT;
    }

    /** The audio track stored for a channel's line, null when it has none. */
    public final ChannelModel audioChoiceOf(MediaLabel label) {
        // Matched on source id and contentKey, so channels that share a stream key share the
        // stored choice.
        for (Object item : this.config.mediaKeys) {
            ChannelModel saved = (ChannelModel) item;
            if (Intrinsics.areEqual(saved.sourceId, label.sourceId) && Intrinsics.areEqual(saved.contentKey, label.contentKey)) {
                return saved;
            }
        }
        return null;
    }

    /** The subtitle choice stored for a channel's line, null when it has none. */
    public final SourceKey subtitleChoiceOf(MediaLabel label) {
        for (Object item : this.config.sourceKeys) {
            SourceKey saved = (SourceKey) item;
            if (Intrinsics.areEqual(saved.sourceId, label.sourceId) && Intrinsics.areEqual(saved.contentKey, label.contentKey)) {
                return saved;
            }
        }
        return null;
    }

    /** Cycles the video scale mode of the current state and stores it for the current channel. */
    public final void selectNextPlaybackVideoScaleMode() {
        ScaleMode[] values = ScaleMode.values();
        ScaleMode current = currentState().videoScale;
        // Wraps around with a modulo. With three modes and the third current, (2 + 1) % 3 = 0
        // picks the first. A null current starts at index 0.
        ScaleMode next = values[current == null ? 0 : (current.ordinal() + 1) % values.length];
        // Mask -536870913 clears bit 29 of the second word, field 61, the video scale.
        updateState(Settings.copy(currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, next, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -536870913, -1));
        // Read after the update, which does not touch the channel field.
        MediaLabel channel = currentState().channel;
        if (channel != null && !this.configSaveSuspended) {
            ArrayList kept = new ArrayList();
            // Drops every entry for this source and channel, then appends the new one, so exactly
            // one remains for the channel.
            for (Object item : this.config.persistedScaleModes) {
                PersistedScaleSelection saved = (PersistedScaleSelection) item;
                if (!(Intrinsics.areEqual(saved.sourceId, channel.sourceId) && Intrinsics.areEqual(saved.channelId, channel.id))) {
                    kept.add(item);
                }
            }
            kept.add(new PersistedScaleSelection(channel.sourceId, channel.id, next));
            // Mask 536805375 clears only bit 16, the persisted scale modes.
            saveConfig(LoadedConfig.copy(this.config, null, null, null, null, false, false, false, false, false, null, null, null, null, null,
                    null, null, kept, null, null, false, null, null, 0L, null, false, null, false, null, null, 536805375));
        }
    }

    /** Forgets the audio track chosen for a line (its stream key and source id). */
    public final void clearSelectedLineAudioTrack(String contentKey, String sourceId) {
        ArrayList kept = new ArrayList();
        for (Object item : this.config.mediaKeys) {
            ChannelModel model = (ChannelModel) item;
            if (!(Intrinsics.areEqual(model.sourceId, sourceId) && Intrinsics.areEqual(model.contentKey, contentKey))) {
                kept.add(item);
            }
        }
        // Saves only when the size shows an entry was removed. Mask 536739839 replaces bit 17, the
        // media keys.
        if (kept.size() != this.config.mediaKeys.size() && !this.configSaveSuspended) {
            saveConfig(LoadedConfig.copy(this.config, null, null, null, null, false, false, false, false, false, null, null, null, null, null,
                    null, null, null, kept, null, false, null, null, 0L, null, false, null, false, null, null, 536739839));
        }
    }

    /** Forgets the subtitle chosen for a line (its stream key and source id). */
    public final void clearSelectedLineSubtitle(String contentKey, String sourceId) {
        ArrayList kept = new ArrayList();
        for (Object item : this.config.sourceKeys) {
            SourceKey key = (SourceKey) item;
            if (!(Intrinsics.areEqual(key.sourceId, sourceId) && Intrinsics.areEqual(key.contentKey, contentKey))) {
                kept.add(item);
            }
        }
        // Follows the same rule. Mask 536608767 replaces bit 18, the source keys.
        if (kept.size() != this.config.sourceKeys.size() && !this.configSaveSuspended) {
            saveConfig(LoadedConfig.copy(this.config, null, null, null, null, false, false, false, false, false, null, null, null, null, null,
                    null, null, null, null, kept, false, null, null, 0L, null, false, null, false, null, null, 536608767));
        }
    }

    /** A channel's programme slots are looked up through the scheduler's cache. */
    public static Object observeChannel(MediaLabel label) {
        // Returns the label's programmes field as it is.
        return label.programmes;
    }

    /** Plays the channel with this id from the current source's list. */
    public final void playChannelById(String channelId) {
        // Looks only among the selected source's visible channels, so an unknown or hidden id does
        // nothing.
        MediaLabel label = (MediaLabel) channelSnapshot().channelsById.get(channelId);
        if (label != null) {
            // Records the request being left, which is null when nothing was playing.
            this.playbackHistory.record((PlaybackRequest) this.playbackHolder.request);
            playChannel(label, true);
        }
    }

    /** Plays the channel before (step -1) or after (step 1) the current one, wrapping around. */
    public final void stepChannel(int step) {
        List channels = currentState().channels;
        if (channels == null || channels.isEmpty()) {
            return;
        }
        MediaLabel current = currentState().channel;
        // Stays -1 when nothing plays or the current channel is not in the list, and then the
        // first channel plays whatever the step.
        int index = -1;
        for (int i = 0; i < channels.size(); i++) {
            if (current != null && Intrinsics.areEqual(((MediaLabel) channels.get(i)).id, current.id)) {
                index = i;
                break;
            }
        }
        // floorMod keeps the result non-negative: index 0 with step -1 in a list of 5 gives 4.
        int next = index < 0 ? 0 : Math.floorMod(index + step, channels.size());
        MediaLabel target = (MediaLabel) channels.get(next);
        this.playbackHistory.record((PlaybackRequest) this.playbackHolder.request);
        playChannel(target, true);
    }

    public final void previousChannel() {
        stepChannel(-1);
    }

    public final void nextChannel() {
        stepChannel(1);
    }

    /** Leaves catch-up or time-shift and plays the current channel live. */
    public final void returnToLive() {
        MediaLabel current = currentState().channel;
        // current is read first and kept by resetPlayback. playChannel then sets the live type and
        // a fresh position.
        resetPlayback(null, true);
        if (current != null) {
            playChannel(current, true);
        }
    }

    /** Plays a past programme of the current channel as catch-up. */
    public final void playCatchup(ProgramSlot slot) {
        MediaLabel current = currentState().channel;
        // A programme that has not started has nothing to play yet.
        String url = current == null || slot == null || slot.start.isAfter(ZonedDateTime.now()) ? null
                : ChannelMapper.catchupUrl(current, slot, System.currentTimeMillis() / 1000L);
        // url is null when there is no channel or slot, when the slot starts in the future, or
        // when catchupUrl returns null, and in those cases nothing changes. isAfter compares
        // instants, so the default zone of now() does not matter.
        if (url == null) {
            return;
        }
        // The catch-up stream plays as the channel's one line.
        MediaLabel target = new MediaLabel(current.id, current.name, current.sourceId, url, current.group, current.logoUrl, url, current.epgId,
                current.tvgId, slot.title, current.subtitle, current.key, current.number, Collections.singletonList(new Programme(url, slot.title, null, url, null)),
                0, current.programmes, current.channelMetadata, current.catchup, current.catchupSource);
        PlaybackHolder holder = this.playbackHolder;
        // The holder keeps the slot and the CATCHUP type until playChannel or resetPlayback clears
        // them.
        holder.slot = slot;
        holder.mediaType = ContentType.CATCHUP;
        holder.timeshiftLabel = slot.title;
        // The request names the live channel, not the catch-up target.
        PlaybackRequest request = new PlaybackRequest(current, this.generation, null);
        holder.request = request;
        // Pre-increments the field. With generation 7, the request above carries 7, while
        // requestId and the field become 8.
        long requestId = ++this.generation;
        // The start time is System.nanoTime in milliseconds, a monotonic clock that is not tied to
        // wall time.
        CatchupInfo catchup = new CatchupInfo(current, target, null, null, current, currentState().sourceInfo, currentState().sourceKey,
                currentState().trackPreferences, currentState().playbackOptions, null, requestId, System.nanoTime() / 1000000L, 0L);
        // The first mask clears bit 22, the catch-up info. The third clears bits 4 and 6: the
        // position from catchupPosition (a null resumePositionMs gives 0) and the slot title as
        // the label.
        updateState(Settings.copy(currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, catchup, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, PlaybackPositions.catchupPosition(request, slot), null, slot.title, false, null, null, false, null, null, -4194305, -1, -81));
    }

    /** A player timeline instance became active: the pending route switch waits for its render. */
    public final void onTimelineInstanceActivated(long instanceId) {
        RouteSwitchTrace previous = currentState().routeSwitchTrace;
        // The first activation targets its own id. Later ones keep the existing trace's target and
        // only update the instance.
        long target = previous != null ? previous.targetId : instanceId;
        // Mask -268435457 clears bit 28 of the second word, field 60, the route trace.
        updateState(Settings.copy(currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, new RouteSwitchTrace(instanceId, target), null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1, -268435457, -1));
    }

    // ---- sources ----

    /**
     * Shows the channels already known for a source (from the store) and marks it as loading
     * when none are known yet.
     */
    public final void loadSource(String sourceId, Object category, Object channel, String query, boolean force) {
        // With a null source, only the channel fields are refreshed.
        if (sourceId == null) {
            publishChannels();
            return;
        }
        boolean known = channelsBySource().containsKey(sourceId);
        Settings state = currentState();
        HashSet loading = new HashSet(state.loadingSources);
        // A source that is not yet known is marked as loading. force marks a known one too.
        if (!known || force) {
            loading.add(sourceId);
        }
        // Mask -65793 clears bits 8 and 16, the search query and the loading set.
        updateState(Settings.copy(state, false, false, null, null, null, null, null, null, query, false, false, false, false, false, null, null, loading, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -65793, -1, -1));
        publishChannels();
    }

    /** Reads a source's catalogue (network or file); runs off the main thread. */
    public final List fetchChannels(String sourceId) throws java.io.IOException {
        // Looks the source up in the state's list. An unknown source or a missing loader gives an
        // empty list, and an IOException from the loader reaches the caller.
        Playlist playlist = findSource(sourceId);
        if (playlist == null || this.sourceLoader == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList labels = new ArrayList();
        for (Object stored : this.sourceLoader.load(playlist)) {
            labels.add(ChannelMapper.toMediaLabel((StoredChannel) stored));
        }
        return labels;
    }

    /**
     * Applies a loaded catalogue if the switch that asked for it is still the latest one; the
     * last or first channel then plays.
     */
    public final void applyLoadedChannels(String sourceId, List labels, String error, long switchGeneration) {
        // A result from an older switch, for example one started at count 3 when the count is now
        // 4, or one arriving after release, is dropped without touching state.
        if (switchGeneration != this.sourceSwitchCount || this.released) {
            return;
        }
        Settings state = currentState();
        HashSet loading = new HashSet(state.loadingSources);
        loading.remove(sourceId);
        HashSet loaded = new HashSet(state.loadedSources);
        HashSet failed = new HashSet(state.failedSources);
        // On failure, any earlier catalogue stays in the store and only the failed set changes.
        if (error == null) {
            loaded.add(sourceId);
            failed.remove(sourceId);
            Map map = new LinkedHashMap(channelsBySource());
            map.put(sourceId, labels);
            ChannelStore store = this.channelStore;
            // Mask 1021 replaces only channelsBySource.
            store.state = ChannelStoreState.copy((ChannelStoreState) store.state, null, map, null, null, null, null, null, null, null, null, 1021);
            ArrayList storedList = new ArrayList();
            for (Object item : labels) {
                storedList.add(ChannelMapper.toStoredChannel((MediaLabel) item));
            }
            // The config copy keeps the stored catalogues of the other sources. Mask 536866815
            // clears only bit 12.
            Map stored = new LinkedHashMap(this.config.channelsBySource);
            stored.put(sourceId, storedList);
            if (!this.configSaveSuspended) {
                saveConfig(LoadedConfig.copy(this.config, null, null, null, null, false, false, false, false, false, null, null, null, stored, null,
                        null, null, null, null, null, false, null, null, 0L, null, false, null, false, null, null, 536866815));
            }
            // The new catalogue's guide loads when due, as at start.
            if (this.appContext != null && this.appContext.context instanceof xyz.nb9.xptv.MainActivity && this.scope != null) {
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (kotlin.jvm.functions.Function2) new ImportContinuation((xyz.nb9.xptv.MainActivity) this.appContext.context, null, 11));
            }
        } else {
            failed.add(sourceId);
        }
        // Builds on the state read at entry. The masks replace bits 15, 16 and 19 (loaded,
        // loading, failed) and bit 11 of the third word, the error, which is null on success.
        updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, loaded, loading, false, null, failed, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, error, null, -622593, -1, -2049));
        publishChannels();
        // Plays a channel only if none is current, so a reload does not replace what is playing.
        startDefaultChannel();
        // The loaded channels' lines are probed in the background (capability scan).
        if (error == null) {
            new CapabilityScan(this, sourceId).start(labels);
        }
    }

    /** Plays the remembered channel of the current source, else its first channel. */
    public final void startDefaultChannel() {
        if (currentState().channel != null) {
            return;
        }
        ChannelSnapshot snapshot = channelSnapshot();
        UrlEntry last = lastChannelRef();
        MediaLabel target = null;
        if (last != null) {
            // The last channel is looked up by id among the selected source's visible channels. If
            // it is hidden or belongs to another source, it is not found and the first channel
            // plays.
            target = (MediaLabel) snapshot.channelsById.get(last.id);
        }
        // With an empty list nothing plays.
        if (target == null && !snapshot.orderedChannels.isEmpty()) {
            target = (MediaLabel) snapshot.orderedChannels.get(0);
        }
        if (target != null) {
            playChannel(target, false);
        }
    }

    public final Playlist findSource(String sourceId) {
        // Searches the state's source list, not the store's.
        for (Object item : currentState().sources) {
            if (Intrinsics.areEqual(((Playlist) item).id, sourceId)) {
                return (Playlist) item;
            }
        }
        return null;
    }

    /** Replaces the source list (after an add, edit or delete) in the store and the state. */
    public final void setSources(List sources) {
        ChannelStore store = this.channelStore;
        // Mask 1022 replaces only bit 0, the sources. The state mask -16387 replaces bits 1 and
        // 14: hasSources, true when the list is non-empty, and the sources.
        store.state = ChannelStoreState.copy((ChannelStoreState) store.state, sources, null, null, null, null, null, null, null, null, null, 1022);
        updateState(Settings.copy(currentState(), false, !sources.isEmpty(), null, null, null, null, null, null, null, false, false, false, false, false, sources, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -16387, -1, -1));
    }

    /** Drops a deleted source's channels and, when it was current, its selection. */
    public final void removeSourceData(String sourceId) {
        // Stops this source's scans first, then passes the id to the scanCancel callback.
        this.scanTasks.cancel(sourceId);
        this.scanCancel.invoke(sourceId);
        Map map = new LinkedHashMap(channelsBySource());
        map.remove(sourceId);
        // Also clears the snapshot cache and republishes.
        setChannelsBySource(map);
        if (Intrinsics.areEqual(currentState().selectedSourceId, sourceId)) {
            // Playback stops and the channel is dropped only when the removed source was the
            // selected one.
            resetPlayback(null, false);
            List sources = currentState().sources;
            // Takes the first source in the state's current list, or null when the list is empty.
            String next = sources.isEmpty() ? null : ((Playlist) sources.get(0)).id;
            // Mask 975 clears bits 4 and 5, so the source becomes next and the category is reset
            // to null.
            this.channelStore.state = ChannelStoreState.copy((ChannelStoreState) this.channelStore.state, null, null, null, null, next, null, null,
                    null, null, null, 975);
            publishChannels();
        }
    }

    /** A source was added or edited (already stored): it is listed and becomes the current one. */
    public final void addSource(Playlist playlist) {
        ArrayList sources = new ArrayList();
        boolean replaced = false;
        // A matching id is replaced in place and keeps its position. A new id is appended.
        for (Object item : currentState().sources) {
            if (Intrinsics.areEqual(((Playlist) item).id, playlist.id)) {
                sources.add(playlist);
                replaced = true;
            } else {
                sources.add(item);
            }
        }
        if (!replaced) {
            sources.add(playlist);
        }
        setSources(sources);
        if (replaced) {
            // An edited source is reloaded here, while a newly added one is not.
            reloadSource(playlist.id);
        }
        // Then selects the source through the selectSource reference, whether it was added or
        // edited.
        new ChannelActionHandler(1, this, PlayerEngine.class, "selectSource", "selectSource(Ljava/lang/String;)V", 0, 0, 27).invoke(playlist.id);
    }

    /** Reads a source's catalogue again (off the main thread) and applies it. */
    public final void reloadSource(String sourceId) {
        Map map = new LinkedHashMap(channelsBySource());
        // Dropping the cached list makes loadSource treat the source as unknown.
        map.remove(sourceId);
        ChannelStore store = this.channelStore;
        store.state = ChannelStoreState.copy((ChannelStoreState) store.state, null, map, null, null, null, null, null, null, null, null, 1021);
        Settings state = currentState();
        HashSet loaded = new HashSet(state.loadedSources);
        loaded.remove(sourceId);
        HashSet failed = new HashSet(state.failedSources);
        failed.remove(sourceId);
        // Mask -557057 clears bits 15 and 19, so the loaded and failed sets are replaced by copies
        // without this source.
        updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, loaded, null, false, null, failed, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -557057, -1, -1));
        // Only the selected source is read again at once. For the others, only the cached list and
        // the flags are dropped.
        if (Intrinsics.areEqual(currentState().selectedSourceId, sourceId)) {
            // The switch count is captured before loadSource and passed to the job for the check
            // in applyLoadedChannels.
            long generation = this.sourceSwitchCount;
            loadSource(sourceId, null, null, "", true);
            this.refreshJob = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new SwitchSourceJob(true, sourceId, this, generation, null));
        }
    }

    /** Attaches a source's loaded guide to its channels (by channel id). */
    public final void onEpgLoaded(String sourceId, List programmes) {
        // A source with no list in the store ignores the guide.
        List channels = (List) channelsBySource().get(sourceId);
        if (channels == null) {
            return;
        }
        LinkedHashMap byChannel = new LinkedHashMap();
        for (Object item : programmes) {
            ProgrammeEntry entry = (ProgrammeEntry) item;
            // Groups entries by channel id and keeps their order. For example, two entries for id
            // x give x two slots.
            List slots = (List) byChannel.get(entry.channelId);
            if (slots == null) {
                slots = new ArrayList();
                byChannel.put(entry.channelId, slots);
            }
            // Epoch milliseconds become ZonedDateTime values in ChannelMapper.ZONE, and the second
            // ProgramSlot field is left null.
            slots.add(new ProgramSlot(entry.title, null,
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(entry.startAtEpochMs), ChannelMapper.ZONE),
                    ZonedDateTime.ofInstant(Instant.ofEpochMilli(entry.stopAtEpochMs), ChannelMapper.ZONE)));
        }
        ArrayList updated = new ArrayList();
        MediaLabel current = currentState().channel;
        MediaLabel updatedCurrent = null;
        for (Object item : channels) {
            MediaLabel label = (MediaLabel) item;
            List slots = (List) byChannel.get(label.id);
            // Channels with no entries keep their previous programmes.
            MediaLabel next = slots != null ? label.withProgrammes(slots) : label;
            // Matched by id and source, so a channel with the same id in another source is not
            // taken.
            if (current != null && Intrinsics.areEqual(current.id, label.id) && Intrinsics.areEqual(current.sourceId, sourceId)) {
                updatedCurrent = next;
            }
            updated.add(next);
        }
        Map map = new LinkedHashMap(channelsBySource());
        map.put(sourceId, updated);
        setChannelsBySource(map);
        if (updatedCurrent != null) {
            // Mask -2097153 clears bit 21, making the current channel its copy with the new slots.
            updateState(Settings.copy(currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false, false, null, null, null, false, null, null, null, updatedCurrent, null, null, null, null, null, null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -2097153, -1, -1));
        }
    }

    /** Cancels every scan and preview job still running. */
    public final void cancelPendingWork() {
        this.scanTasks.cancelAll();
        this.previewTasks.cancelAll();
        Job job = this.channelLoadTask;
        if (job != null) {
            job.cancel(null);
        }
        this.channelLoadTask = null;
    }

    /** Runs block on the main thread (now when already there). */
    public final void runOnMain(Runnable block) {
        // Compares loopers. On the main thread the block runs before the method returns; elsewhere
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.run();
        } else {
            this.mainHandler.post(block);
        }
    }
}
