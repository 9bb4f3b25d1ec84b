/*
 * Routes single-argument callbacks to player, channel-list, consent, cache and activity actions.
 * The integer kind given at construction chooses the action, and the inherited receiver is cast to
 * whatever object that action needs. Most player branches follow one pattern: read the engine's
 * current state and config, build filtered or prepended copies of stored lists, persist them
 * through saveConfig unless configSaveSuspended is set, then publish a copied Settings through
 * updateState. Several branches also write ChannelStore state directly before saving, so the store
 * and the saved config change together. Action branches return VoidResult.INSTANCE; a few return a
 * computed value such as a formatted time, link properties, a subscription or a seek result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.appcompat.app.AlertDialog;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;

import xyz.nb9.xptv.LegalDocumentActivity;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.mobile.R;

/**
 * Acts as a callable reference whose invoke body depends on kind. The receiver set through the
 * superclass constructor is the object every branch casts and works on, so each kind must be
 * paired with a receiver of the matching type or the cast fails with ClassCastException.
 */
public final class ChannelActionHandler extends FunctionReference implements FormatListener {
    /**
     * Selects the branch in invoke: values 0 to 28 each have their own case, and any other value
     * runs the default branch, which hides a channel.
     */
    public final int kind;

    /**
     * The first seven arguments go unchanged to FunctionReference, which holds the receiver read
     * by every branch; only kind is kept here.
     */
    public ChannelActionHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int kind) {
        super(arity, receiver, owner, name, signature, flags, mode);
        this.kind = kind;
    }

    /**
     * Adds the listener to the static ListenerRegistry.listeners collection and returns a
     * ListenerSubscription for it. The receiver is only checked for null, because the collection
     * and its lock are static.
     */
    private final Object registerListener(Object obj) {
        FormatListener listener = (FormatListener) obj;
        // Calling getClass on a null argument throws NullPointerException, so a null listener
        // fails here before anything is registered.
        listener.getClass();
        ((ListenerRegistry) this.receiver).getClass();
        // The add happens under the registry's static lock because the collection is shared by
        // every registration.
        synchronized (ListenerRegistry.lock) {
            ListenerRegistry.listeners.add(listener);
        }
        // Tag 0 marks a listener subscription; registerObserver builds the same class with 1 for
        // the observer registry.
        return new ListenerSubscription(listener, 0);
    }

    /**
     * Mirrors registerListener, but against ObserverRegistry with its own static lock and
     * collection.
     */
    private final Object registerObserver(Object obj) {
        FormatListener listener = (FormatListener) obj;
        listener.getClass();
        ((ObserverRegistry) this.receiver).getClass();
        synchronized (ObserverRegistry.lock) {
            ObserverRegistry.observers.add(listener);
        }
        return new ListenerSubscription(listener, 1);
    }

    /**
     * Stores target as the remembered key for its source and content. Any older entry with the
     * same sourceId and contentKey is dropped, and target is appended at the end. For stored keys
     * [A(s1,k1), B(s2,k2)] and target A2(s1,k1), otherKeys becomes [B] and updatedKeys becomes [B,
     * A2]. The config is saved only when the list actually changed, while the live state is
     * refreshed whenever the current channel matches target.
     */
    private final Object rememberSourceKey(Object obj) {
        SourceKey target = (SourceKey) obj;
        target.getClass();
        PlayerEngine playerEngine = (PlayerEngine) this.receiver;
        playerEngine.getClass();
        // Filtering by both sourceId and contentKey leaves at most one stored entry per pair once
        // target is appended.
        Iterable storedKeys = playerEngine.config.sourceKeys;
        storedKeys.getClass();
        ArrayList otherKeys = new ArrayList<>();
        for (Object next : storedKeys) {
            SourceKey key = (SourceKey) next;
            if (Intrinsics.areEqual(key.sourceId, target.sourceId) && Intrinsics.areEqual(key.contentKey, target.contentKey)) {
                continue;
            }
            otherKeys.add(next);
        }
        ArrayList updatedKeys = ListOps.plusElement(otherKeys, target);
        // Comparing with the stored list skips a pointless save, for example when target already
        // sat last with equal fields. A suspended save also leaves the config untouched.
        if (!updatedKeys.equals(playerEngine.config.sourceKeys) && !playerEngine.configSaveSuspended) {
            LoadedConfig config = playerEngine.config;
            config.getClass();
            // The copied config differs from the current one in its source key list.
            playerEngine.saveConfig(LoadedConfig.copy(config, null, null, null, null, false, false, false, false, false, null, null, null, null, null, null,
                    null, null, null, updatedKeys, false, null, null, 0L, null, false, null, false, null, null, 536608767));
        }
        // The state only needs the new key when the current channel belongs to the same source and
        // content.
        MediaLabel channel = playerEngine.currentState().channel;
        if (Intrinsics.areEqual(channel != null ? channel.sourceId : null, target.sourceId) && Intrinsics.areEqual(channel.contentKey, target.contentKey)) {
            // The published state copy carries target, so the state follows the new key for the
            // current channel.
            playerEngine.updateState(Settings.copy(playerEngine.currentState(), false, false, null, null, null, null, null, null, null, false, false, false, false,
                    false, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                    null, false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false,
                    null, false, false, false, false, null, null, null, null, null, null, null, target, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1,
                    -33554433, 8191));
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Moves the programme-list selection to index for the focused channel, but only while the
     * programme selection is visible; when it is hidden, nothing is published. The listing is
     * rebuilt from the focused channel's programmes, or from an empty list when no channel is
     * focused. An out-of-range index, or a repeat of the current index, keeps the existing
     * selection, yet the state is still republished.
     */
    private final Object selectProgramme(Object obj) {
        int index = ((Number) obj).intValue();
        PlayerEngine playerEngine = (PlayerEngine) this.receiver;
        ProgrammeSelection programmeSelection = playerEngine.currentState().programmeSelection;
        boolean visible = programmeSelection.visible;
        if (visible) {
            // focusedChannel may be null, which leads to the empty entries fallback below.
            MediaLabel focusedChannel = playerEngine.focusedChannel();
            List entries;
            if (focusedChannel != null) {
                entries = focusedChannel.programmes;
            } else {
                entries = null;
            }
            if (entries == null) {
                entries = EmptyCollections.INSTANCE;
            }
            // visibleProgrammes narrows the entries. buildProgrammeListing then combines both
            // lists into items, used for the bounds check, and programmes, used for the selected
            // item.
            List visibleEntries = playerEngine.visibleProgrammes(entries);
            Settings state = playerEngine.currentState();
            ProgrammeListing listing = PlayerEngine.buildProgrammeListing(playerEngine, entries, visibleEntries);
            List programmes = listing.programmes;
            // The bound uses listing.items: with five items, index 4 is accepted, while index 5 or
            // -1 leaves the selection as it was.
            if (visible && index >= 0 && index < listing.items.size()) {
                SelectionType currentType = programmeSelection.type;
                SelectionType programmeList = SelectionType.PROGRAMME_LIST;
                Integer selectedIndex;
                // Selecting index 2 when the selection is already PROGRAMME_LIST at 2 skips the
                // copy; a different type, a null index or another number builds a new selection.
                if (currentType != programmeList || (selectedIndex = programmeSelection.selectedIndex) == null || selectedIndex.intValue() != index) {
                    // The copy records the list type, the index, and the programme at that index
                    // taken from listing.programmes.
                    programmeSelection = ProgrammeSelection.copy(programmeSelection, false, programmeList, index, null, null, null, ListingUtils.itemAt(index, programmes), programmes, null, null, 825);
                }
            }
            // The state copy carries programmeSelection, whether it was rebuilt or left unchanged.
            playerEngine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false,
                    null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null,
                    false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null,
                    false, false, false, false, null, null, null, null, null, null, null, null, null, programmeSelection, null, null, null,
                    null, null, null, null, null, null, null, null, false, null, null, false, null, null, -1,
                    -134217729, 8191));
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Switches the channel group to category when it differs from the current selectedGroup;
     * passing the same group does nothing. The category is written into the ChannelStore state
     * directly, then remembered together with the current source and channel id.
     */
    private final Object selectCategory(Object obj) {
        String category = (String) obj;
        PlayerEngine playerEngine = (PlayerEngine) this.receiver;
        // Intrinsics.areEqual treats two nulls as equal, so clearing a group that is already null
        // does nothing.
        if (!Intrinsics.areEqual(category, playerEngine.currentState().selectedGroup)) {
            ChannelStore channelStore = playerEngine.channelStore;
            channelStore.state = ChannelStoreState.copy((ChannelStoreState) channelStore.state, null, null, null, null, null, category, null, null, null, null, 991);
            String sourceId = playerEngine.currentState().selectedSourceId;
            MediaLabel mediaLabel = playerEngine.currentState().channel;
            // With no current channel a null id is passed, so only the source and group are
            // remembered.
            PlayerEngine.rememberSelection(playerEngine, sourceId, category, mediaLabel != null ? mediaLabel.id : null, null, 24);
        }
        return VoidResult.INSTANCE;
    }

    /**
     * Makes source the selected playlist and resets everything tied to the previous one. It
     * returns early when this source is already selected, no switch job is running, and the view
     * already shows the top of the channel browser with a channel. Otherwise it cancels the
     * running switch, numbers this one, decides whether the catalogue must be fetched, clears
     * playback, caches and history, saves and publishes the new selection, and launches
     * SwitchSourceJob.
     */
    private final Object switchSource(Object obj) {
        ChannelBrowserMode browserMode = ChannelBrowserMode.CHANNEL_BROWSER;
        ChannelsTab channelsTab = ChannelsTab.CHANNELS;
        String source = (String) obj;
        PlayerEngine playerEngine = (PlayerEngine) this.receiver;
        Long zeroDuration = 0L;
        // Repeating the current source still proceeds when a switch job is active, or when a
        // group, another tab, another browser mode or no channel is shown.
        boolean sameSource = Intrinsics.areEqual(source, playerEngine.currentState().selectedSourceId);
        boolean shouldLoad = true;
        if (sameSource) {
            Job switchJob = playerEngine.sourceSwitchJob;
            if ((switchJob == null || !switchJob.isActive()) && playerEngine.currentState().selectedGroup == null && playerEngine.currentState().tab == channelsTab && playerEngine.currentState().browserMode == browserMode && playerEngine.currentState().channel != null) {
                return VoidResult.INSTANCE;
            }
        }
        // Cancelling before launching means sourceSwitchJob refers to at most one switch job at a
        // time.
        Job switchJob = playerEngine.sourceSwitchJob;
        if (switchJob != null) {
            switchJob.cancel(null);
        }
        playerEngine.sourceSwitchJob = null;
        // For example, a count of 4 becomes 5; that number goes to logEvent and to
        // SwitchSourceJob, so each switch carries its own generation.
        long generation = playerEngine.sourceSwitchCount + 1L;
        playerEngine.sourceSwitchCount = generation;
        // Decides whether the new source still needs its catalogue loaded.
        decide: {
            // A null source never loads anything.
            if (source != null) {
                // Searches linearly for the first playlist whose id equals source; no match leaves
                // candidate null.
                Iterator iterator = playerEngine.currentState().sources.iterator();
                Object candidate;
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!Intrinsics.areEqual(((Playlist) candidate).id, source));
                Playlist playlist = (Playlist) candidate;
                // A playlist that is missing or not remote sets shouldLoad to false.
                if (playlist != null && playlist.isRemote()) {
                    SourceType sourceType = playlist.contentType;
                    ZoneId zone = ChannelMapper.ZONE;
                    // Content type ordinal 1 never loads here. Ordinals 0 and 2 share the check
                    // below, and any other ordinal reaches Errors.unreachable.
                    int ordinal = sourceType.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            shouldLoad = false;
                            break decide;
                        }
                        if (ordinal != 2) {
                            Errors.unreachable();
                            return null;
                        }
                    }
                    // Loading is skipped when the source already has channels or is already marked
                    // loaded, loading or failed. A switch therefore starts no second fetch for a
                    // source that is still loading, and does not retry a failed one.
                    if (playerEngine.channelsBySource().containsKey(source) || playerEngine.currentState().loadedSources.contains(source) || playerEngine.currentState().loadingSources.contains(source) || playerEngine.currentState().failedSources.contains(source)) {
                        shouldLoad = false;
                    }
                } else {
                    shouldLoad = false;
                }
            } else {
                shouldLoad = false;
            }
        }
        // zeroDuration fills both duration arguments of the logged event.
        playerEngine.diagnostics.logEvent("source_switch_requested", generation, null, zeroDuration, zeroDuration);
        ChannelStore channelStore = playerEngine.channelStore;
        // The store's state copy carries the new source id, and it is written before the UI state
        // is published below.
        channelStore.state = ChannelStoreState.copy((ChannelStoreState) channelStore.state, null, null, null, null, source, null, null, null, null, null, 975);
        // Playback is reset, the pending channel load is cancelled and its id dropped, so nothing
        // queued for the previous source remains.
        playerEngine.resetPlayback(null, false);
        Job channelTask = playerEngine.channelLoadTask;
        if (channelTask != null) {
            channelTask.cancel(null);
        }
        playerEngine.channelLoadTask = null;
        playerEngine.pendingChannelId = null;
        // The programme cache and playback history are emptied along with the player.
        playerEngine.programmeCache.clear();
        playerEngine.playbackHistory.clear();
        playerEngine.releasePlayer();
        SourceCache sourceCache = playerEngine.sourceCache;
        sourceCache.getClass();
        // Only source-data entries are invalidated, in the scope given by CacheScope.INSTANCE.
        sourceCache.invalidate(CacheScope.INSTANCE, SetsKt.setOf(CacheKind.SOURCE_DATA));
        // The selected source is saved in the config unless saves are suspended.
        if (!playerEngine.configSaveSuspended) {
            LoadedConfig config = playerEngine.config;
            config.getClass();
            playerEngine.saveConfig(LoadedConfig.copy(config, null, null, null, source, false, false, false, false, false, null, null, null, null, null, null,
                    null, null, null, null, false, null, null, 0L, null, false, null, false, null, null, 536870903));
        }
        Settings state = playerEngine.currentState();
        EmptyCollections empty = EmptyCollections.INSTANCE;
        // The new state carries shouldLoad, the channels tab, the new source, empty lists, an
        // empty text value, the channel browser mode and FIT scaling.
        playerEngine.updateState(Settings.copy(state, false, shouldLoad, null, channelsTab, source, empty, empty, null, "", false, false, false, false, false, null, null, null,
                false, browserMode, null, null, null, null, null, null, null, null, null, null, null, false, null, null, 0L, null,
                false, null, false, false, null, null, null, null, false, false, null, false, false, false, false, null,
                null, null, null, null, null, null, null, null, null, null, ScaleMode.FIT, null, null, null, null, null, null, null,
                null, null, false, null, null, false, null, null, -6554107, -587202561, 4095));
        playerEngine.loadSource(source, null, null, "", false);
        // The job receives shouldLoad, source and generation; its handle is stored so the next
        // switch can cancel it.
        playerEngine.sourceSwitchJob = Coroutines.launch(playerEngine.scope, null, new SwitchSourceJob(shouldLoad, source, playerEngine, generation, null), 3);
        return VoidResult.INSTANCE;
    }

    /**
     * Adds channelId to the favourites or removes it, then rebuilds the favourite channels for the
     * snapshot and the state; an unknown id does nothing. If any stored entry matches the channel,
     * every matching entry is removed; otherwise a new entry is placed at the front. With
     * favourites [X, Y], toggling Y yields [X] and toggling Z yields [Z, X, Y].
     */
    private final Object toggleFavourite(Object obj) {
        String channelId = (String) obj;
        channelId.getClass();
        PlayerEngine playerEngine = (PlayerEngine) this.receiver;
        playerEngine.getClass();
        // The snapshot's channelsById serves both as the lookup for channelId and as the fallback
        // when favourites are resolved below.
        ChannelSnapshot snapshot = playerEngine.channelSnapshot();
        Map channelsById = snapshot.channelsById;
        MediaLabel targetChannel = (MediaLabel) channelsById.get(channelId);
        if (targetChannel != null) {
            ChannelStore channelStore = playerEngine.channelStore;
            channelStore.getClass();
            List favourites = ((ChannelStoreState) channelStore.state).favourites;
            ArrayList updatedFavourites;
            toggled: {
                notFavourite: {
                    // An empty favourites list skips the scan and goes straight to the add branch.
                    if (favourites == null || !favourites.isEmpty()) {
                        Iterator iterator = favourites.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                // Reaching the end without a match means the channel is not a
                                // favourite, so control leaves for the add branch.
                                break notFavourite;
                            }
                        } while (!ChannelMapper.matches((UrlEntry) iterator.next(), targetChannel));
                        // At least one match exists here; every matching entry is filtered out,
                        // which also clears duplicates of the channel.
                        Iterable current = ((ChannelStoreState) channelStore.state).favourites;
                        updatedFavourites = new ArrayList<>();
                        for (Object next : current) {
                            if (!ChannelMapper.matches((UrlEntry) next, targetChannel)) {
                                updatedFavourites.add(next);
                            }
                        }
                        break toggled;
                    }
                }
                // Since the scan found no match, remaining holds every current entry, and plusAll
                // puts the new entry first.
                List added = CollectionsKt.listOf(ChannelMapper.toEntry(targetChannel));
                Iterable current = ((ChannelStoreState) channelStore.state).favourites;
                ArrayList remaining = new ArrayList<>();
                for (Object next : current) {
                    if (!ChannelMapper.matches((UrlEntry) next, targetChannel)) {
                        remaining.add(next);
                    }
                }
                updatedFavourites = ListOps.plusAll(added, remaining);
            }
            // The store is updated before favouriteEntries is read, both for the save and for the
            // rebuild below.
            channelStore.setFavourites(updatedFavourites);
            if (!playerEngine.configSaveSuspended) {
                LoadedConfig config = playerEngine.config;
                config.getClass();
                playerEngine.saveConfig(LoadedConfig.copy(config, playerEngine.favouriteEntries(), null, null, null, false, false, false, false, false, null, null, null, null, null,
                        null, null, null, null, null, false, null, null, 0L, null, false, null, false, null, null,
                        536870910));
            }
            List favouriteChannels;
            // An empty favourites list gives an empty channel list without resolving anything.
            if (playerEngine.favouriteEntries().isEmpty()) {
                favouriteChannels = EmptyCollections.INSTANCE;
            } else {
                Iterable entries = playerEngine.favouriteEntries();
                ArrayList resolved = new ArrayList<>();
                for (UrlEntry entry : (Iterable<UrlEntry>) entries) {
                    // Each entry resolves through resolveFavourite first, then falls back to the
                    // snapshot by entry id; entries that resolve to nothing are dropped.
                    MediaLabel channel = playerEngine.resolveFavourite(entry);
                    if (channel == null) {
                        channel = (MediaLabel) channelsById.get(entry.id);
                    }
                    if (channel != null) {
                        resolved.add(channel);
                    }
                }
                // Keeps the first channel for each id: resolved [a, b, a2], where a2 has a's id,
                // gives [a, b].
                HashSet seenIds = new HashSet<>();
                ArrayList distinct = new ArrayList<>();
                int size = resolved.size();
                int i = 0;
                while (i < size) {
                    Object item = resolved.get(i);
                    i++;
                    if (seenIds.add(((MediaLabel) item).id)) {
                        distinct.add(item);
                    }
                }
                favouriteChannels = distinct;
            }
            // The ids follow the order of favouriteChannels.
            ArrayList favouriteIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favouriteChannels, 10));
            Iterator iterator = favouriteChannels.iterator();
            while (iterator.hasNext()) {
                favouriteIds.add(((MediaLabel) iterator.next()).id);
            }
            Set sourceIds = snapshot.sourceIds;
            List orderedChannels = snapshot.orderedChannels;
            List groupNames = snapshot.groupNames;
            List groupChannels = snapshot.groupChannels;
            Map channelsByGroup = snapshot.channelsByGroup;
            // The new snapshot reuses every other field of the old one and replaces only the
            // favourite channels and their ids.
            playerEngine.snapshotCache = new ChannelSnapshot(sourceIds, channelsById, orderedChannels, favouriteChannels, favouriteIds, groupNames, groupChannels, channelsByGroup);
            Settings state = playerEngine.currentState();
            // The state receives its own id list, built the same way, alongside favouriteChannels.
            ArrayList stateIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favouriteChannels, 10));
            Iterator channelIterator = favouriteChannels.iterator();
            while (channelIterator.hasNext()) {
                stateIds.add(((MediaLabel) channelIterator.next()).id);
            }
            playerEngine.updateState(Settings.copy(state, false, false, null, null, null, null, null, null, null, false, false, false, false, false,
                    null, null, null, false, null, null, null, null, null, null, stateIds, favouriteChannels, null, null, null, null,
                    false, null, null, 0L, null, false, null, false, false, null, null, null, null, false, false, null,
                    false, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, false, null, null, false, null, null, -50331649, -1,
                    8191));
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj and the receiver to the types its kind expects; a mismatched
        // argument fails with ClassCastException before any work is done.
        switch (this.kind) {
            case 0:
                {
                    // Unboxing a null Boolean throws NullPointerException.
                    boolean checking = (Boolean) obj;
                    PlayerEngine playerEngine = (PlayerEngine) this.receiver;
                    // Publishes a state copy carrying checking.
                    playerEngine.updateState(Settings.copy(playerEngine.currentState(), false, false, null, null, null, null, null, null, null, false, false, false,
                            false, false, null, null, null, false, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null,
                            null, false, false, null, false, checking, false, false, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            false, null, null, false, null, null, -1, -32769, 8191));
                    return VoidResult.INSTANCE;
                }
            case 1:
                {
                    // Same pattern as the previous case, with the flag placed in the following
                    // slot of the copy.
                    boolean notificationPending = (Boolean) obj;
                    PlayerEngine playerEngine = (PlayerEngine) this.receiver;
                    playerEngine.updateState(Settings.copy(playerEngine.currentState(), false, false, null, null, null, null, null, null, null, false, false, false,
                            false, false, null, null, null, false, null, null, null, null, null, null, null, null, null,
                            null, null, null, false, null, null, 0L, null, false, null, false, false, null, null, null,
                            null, false, false, null, false, false, notificationPending, false, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            false, null, null, false, null, null, -1, -65537, 8191));
                    return VoidResult.INSTANCE;
                }
            case 2:
                {
                    ((Set) obj).getClass();
                    // The entries are copied to a list under the lock and scanned without it, so
                    // the lock is not held while dependencies are compared.
                    ChannelCache channelCache = (ChannelCache) this.receiver;
                    ReentrantLock lock = channelCache.lock;
                    lock.lock();
                    Iterable entries;
                    try {
                        entries = CollectionsKt.toList(channelCache.entries.values());
                    } finally {
                        lock.unlock();
                    }
                    Iterator iterator = entries.iterator();
                    while (iterator.hasNext()) {
                        // An entry that depends on any of the given ids is dropped from the cache.
                        CacheEntry entry = (CacheEntry) iterator.next();
                        // disjoint is false when the sets share an element: dependencies {a, b}
                        // against {b} removes the entry, while against {c} it keeps the entry.
                        if (!Collections.disjoint(entry.dependencies, (Set) obj)) {
                            // Each removal takes the lock again. values().remove drops one mapping
                            // holding this entry, and does nothing if the entry is already gone.
                            lock.lock();
                            try {
                                channelCache.entries.values().remove(entry);
                            } finally {
                                lock.unlock();
                            }
                        }
                    }
                    return VoidResult.INSTANCE;
                }
            case 3:
                {
                    Throwable error = (Throwable) obj;
                    ((ErrorReporter) this.receiver).report(error);
                    return VoidResult.INSTANCE;
                }
            case 4:
                {
                    // Saves the consent choice by its enum name and, unless it is GRANTED, also
                    // pushes it into the diagnostic settings store.
                    ConsentState consentState = (ConsentState) obj;
                    consentState.getClass();
                    ((ConsentManager) this.receiver).getClass();
                    SharedPreferences preferences = ConsentManager.preferences;
                    // A null preferences object or editor skips the write without any error.
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        if (editor != null) {
                            SharedPreferences.Editor updated = editor.putString("diagnostics_consent_state", consentState.name());
                            if (updated != null) {
                                // apply queues the preference write without blocking the caller.
                                updated.apply();
                            }
                        }
                    }
                    // GRANTED is only written to preferences here. Every other state also updates
                    // the ConsentStore while holding its monitor, so this read-modify-write does
                    // not interleave with other code synchronized on the same store.
                    if (consentState != ConsentState.GRANTED) {
                        ConsentStore consentStore = ConsentManager.store;
                        if (consentStore != null) {
                            synchronized (consentStore) {
                                consentStore.setValue(DiagnosticSettings.withConsent(consentStore.getValue(), consentState));
                            }
                        }
                    }
                    return VoidResult.INSTANCE;
                }
            case 5:
                {
                    MediaLabel channel = (MediaLabel) obj;
                    channel.getClass();
                    ((PlayerEngine) this.receiver).getClass();
                    // Returns observeChannel's result for the channel.
                    return PlayerEngine.observeChannel(channel);
                }
            case 6:
                {
                    ContentType live = ContentType.LIVE;
                    // Applies a new playback request in four steps: store it, recompute the
                    // playback position for the current programme, perform a pending resume seek
                    // when one is due, and restart the auto-hide timer.
                    PlaybackRequest playbackRequest = (PlaybackRequest) obj;
                    playbackRequest.getClass();
                    PlaybackController controller = ((PlayerEngine) this.receiver).playbackController();
                    PlayerEngine engine = controller.host.engine;
                    StateSink stateSink = controller.stateSink;
                    PlaybackHolder playbackHolder = controller.holder;
                    // The request is stored before anything else, because the resume branch below
                    // reads it back from the holder.
                    playbackHolder.request = playbackRequest;
                    NowProvider liveClock = controller.clock;
                    Programme programme = controller.currentProgramme();
                    // Without a current programme no position is computed, but the resume and
                    // auto-hide steps still run.
                    if (programme != null) {
                        ProgramSlot programSlot = (ProgramSlot) playbackHolder.slot;
                        ContentType mediaType = (ContentType) playbackHolder.mediaType;
                        PlaybackPosition playbackPosition;
                        // Catch-up with no slot uses catchupPosition. Live with no slot uses
                        // livePosition with a null slot, copied with LIVE and zeroed long fields.
                        // Any other combination, including a set slot, uses livePosition with that
                        // slot.
                        if (mediaType == ContentType.CATCHUP && programSlot == null) {
                            playbackPosition = PlaybackPositions.catchupPosition(playbackRequest, null);
                        } else if (mediaType == live && programSlot == null) {
                            playbackPosition = PlaybackPosition.copy(PlaybackPositions.livePosition(playbackRequest, programme, null, (ZonedDateTime) liveClock.now()), live, 0L, 0L, null, null, null, false, false, 252);
                        } else {
                            playbackPosition = PlaybackPositions.livePosition(playbackRequest, programme, programSlot, (ZonedDateTime) liveClock.now());
                        }
                        // The holder keeps the computed content type, which the next request reads
                        // as its starting media type.
                        playbackHolder.mediaType = playbackPosition.contentType;
                        // The emitted state carries the new position and the holder's timeshift
                        // label.
                        stateSink.emit(Settings.copy(engine.currentState(), false, false, null, null, null, null, null, null, null, false, false, false,
                                false, false, null, null, null, false, null, null, null, null, null, null, null, null,
                                null, null, null, null, false, null, null, 0L, null, false, null, false, false, null,
                                null, null, null, false, false, null, false, false, false, false, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, playbackPosition,
                                null, (String) playbackHolder.timeshiftLabel, false, null, null, false, null, null, -1, -1, 8111));
                    }
                    // The resume seek needs the pending flag, no pending seek and a resume
                    // position, and it clears the flag, so it runs only once. For a request with
                    // resumePositionMs 90000, the controller seeks to 90000 with true, and the
                    // state gets the resume position built from that value.
                    if (playbackHolder.pendingResume && (SeekRequest) playbackHolder.pendingSeek == null) {
                        Long resumePositionMs = playbackRequest.resumePositionMs;
                        if (resumePositionMs != null) {
                            long positionMs = resumePositionMs;
                            playbackHolder.pendingResume = false;
                            // Resetting to live with no slot or label means the next request
                            // starts from plain live.
                            playbackHolder.mediaType = live;
                            playbackHolder.slot = null;
                            playbackHolder.timeshiftLabel = null;
                            controller.seekTo(positionMs, true);
                            stateSink.emit(Settings.copy(engine.currentState(), false, false, null, null, null, null, null, null, null, false, false,
                                    false, false, false, null, null, null, false, null, null, null, null, null, null,
                                    null, null, null, null, null, null, false, null, null, 0L, null, false, null, false,
                                    false, null, null, null, null, false, false, null, false, false, false, false, null,
                                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, PlaybackPositions.resumePosition((PlaybackRequest) playbackHolder.request, resumePositionMs), null, null, false, null, null, false, null, null,
                                    -1, -1, 8111));
                        }
                    }
                    // Restarted on every request, including when no programme was found.
                    controller.autoHideJob.restart();
                    return VoidResult.INSTANCE;
                }
            case 7:
                {
                    // Seeks with false, unlike the resume seek above which passes true, and
                    // returns seekTo's result.
                    long pendingSeekPositionMs = ((Number) obj).longValue();
                    return ((PlayerEngine) this.receiver).playbackController().seekTo(pendingSeekPositionMs, false);
                }
            case 8:
                {
                    // Formats a millisecond duration as H:MM:SS when it is at least one hour,
                    // otherwise as MM:SS. 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes
                    // and 5 seconds, so "1:02:05"; 65,000 ms gives "01:05". Integer division drops
                    // the remainder, so 1,999 ms shows as one second.
                    long millis = ((Number) obj).longValue();

                    PlayerEngine playerEngine = (PlayerEngine) this.receiver;
                    playerEngine.getClass();
                    long elapsedSeconds = millis / 1000;
                    // Negative input is clamped to zero and formats as "00:00"; for example,
                    // -1,500 ms divides to -1 and is raised to 0.
                    if (elapsedSeconds < 0) {
                        elapsedSeconds = 0;
                    }
                    long hours = elapsedSeconds / 3600;
                    long secondsPerMinute = 60;
                    long minutes = (elapsedSeconds % 3600) / secondsPerMinute;
                    long seconds = elapsedSeconds % secondsPerMinute;
                    // Hours are neither padded nor capped, so 36,000,000 ms shows as "10:00:00".
                    // String.format uses the default locale.
                    return hours > 0 ? String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3)) : String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}, 2));
                }
            case 9:
                // Returns the link properties for the given network; ConnectivityManager returns
                // null for a network it does not know.
                return ((ConnectivityManager) this.receiver).getLinkProperties((Network) obj);
            case 10:
                {
                    // Opens the legal document screen with a URL chosen by document and language.
                    // The saved locale tag is trimmed and compared with "en": only an exact match
                    // selects "en-US", so " en " qualifies, while a missing tag, "en-GB" or any
                    // other value selects "zh-CN".
                    LegalDocument document = (LegalDocument) obj;

                    document.getClass();
                    Context activity = (MainActivity) this.receiver;
                    activity.getClass();
                    Intent intent = new Intent(activity, LegalDocumentActivity.class);
                    // Mode 0 opens the preferences privately, and a missing key yields null.
                    String localeTag = activity.getSharedPreferences("xptv_locale", 0).getString("app_locale_tag", null);
                    String trimmedTag = null;
                    if (localeTag != null) {
                        trimmedTag = StringsKt.trim((CharSequence) localeTag).toString();
                    }
                    if (trimmedTag == null) {
                        trimmedTag = "";
                    }
                    String lang = !"en".equals(trimmedTag) ? "zh-CN" : "en-US";
                    // Ordinal 0 maps to the user agreement path, 1 to the privacy policy path, and
                    // any other ordinal reaches Errors.unreachable.
                    int ordinal = document.ordinal();
                    String path;
                    if (ordinal == 0) {
                        path = "user-agreement";
                    } else {
                        if (ordinal != 1) {
                            Errors.unreachable();
                            return null;
                        }
                        path = "privacy-policy";
                    }
                    // The URL is passed as an intent extra, and the activity is started from the
                    // receiver.
                    activity.startActivity(intent.putExtra("xyz.nb9.xptv.extra.LEGAL_DOCUMENT_URL", "https://docs.example/legal/" + path + "?lang=" + lang));
                    return VoidResult.INSTANCE;
                }
            case 11:
                {
                    boolean fullscreen = (Boolean) obj;

                    MainActivity activity = (MainActivity) this.receiver;
                    // Forwards the fullscreen flag to the activity.
                    activity.setMobileFullscreen(fullscreen);
                    return VoidResult.INSTANCE;
                }
            case 12:
                {
                    String statusText = (String) obj;

                    statusText.getClass();
                    MainActivity activity = (MainActivity) this.receiver;
                    // Shows the text as a toast; a null text fails at the getClass check above.
                    activity.showToast(statusText);
                    return VoidResult.INSTANCE;
                }
            case 13:
                {
                    DiagnosticReport diagnosticReport = (DiagnosticReport) obj;

                    diagnosticReport.getClass();
                    MainActivity activity = (MainActivity) this.receiver;
                    activity.getClass();
                    ConsentManager consentManager = ConsentManager.INSTANCE;
                    // A granted consent submits the report immediately. Any other state shows the
                    // consent dialog with a PendingAction that holds the report.
                    if (ConsentManager.consentState() == ConsentState.GRANTED) {
                        ConsentManager.submit(diagnosticReport);
                    } else {
                        activity.showDiagnosticsConsentDialog(new PendingAction(7, diagnosticReport));
                    }
                    return VoidResult.INSTANCE;
                }
            case 14:
                {
                    String sourceId = (String) obj;

                    sourceId.getClass();
                    MainActivity activity = (MainActivity) this.receiver;
                    // Forwards the source id to the activity to cancel its capability scan.
                    activity.cancelCapabilityScan(sourceId);
                    return VoidResult.INSTANCE;
                }
            case 15:
                {
                    // Shows the playback feedback dialog unless one is already showing. The dialog
                    // is stored in feedbackDialog, so a second request while it is open does
                    // nothing.
                    FeedbackRequest request = (FeedbackRequest) obj;

                    request.getClass();
                    MainActivity activity = (MainActivity) this.receiver;
                    Dialog dialog = activity.feedbackDialog;
                    if (dialog == null || !dialog.isShowing()) {
                        // Five reason labels in a fixed order; their positions are the indices of
                        // the single-choice list.
                        String[] reasons = {activity.getString(R.string.playback_feedback_reason_picture_abnormal), activity.getString(R.string.playback_feedback_reason_stutter), activity.getString(R.string.playback_feedback_reason_no_video), activity.getString(R.string.playback_feedback_reason_no_audio), activity.getString(R.string.playback_feedback_reason_other)};
                        // The holder starts at 1 and becomes checkedItem, so the second reason is
                        // checked when the dialog opens.
                        IntHolder selectedReason = new IntHolder(1);
                        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                        AlertDialogParams params = builder.params;
                        params.title = params.context.getText(R.string.playback_feedback_title);
                        CharSequence[] items = reasons;
                        int checkedItem = selectedReason.value;
                        // The choice listener and the submit listener both receive selectedReason,
                        // the one holder that links the list to the submission.
                        ChoiceClickListener choiceListener = new ChoiceClickListener(3, selectedReason);
                        params.items = items;
                        params.itemClickListener = choiceListener;
                        params.checkedItem = checkedItem;
                        params.isSingleChoice = true;
                        AlertDialogBuilder configured = builder.setPositiveButton(R.string.playback_feedback_submit, new ButtonClickListener(selectedReason, 1, request))
                                .setNegativeButton(R.string.playback_feedback_cancel, null);
                        // The cancel and dismiss listeners are given the activity, which owns
                        // feedbackDialog.
                        ConsentDialogCancelListener cancelListener = new ConsentDialogCancelListener(activity, 1);
                        configured.params.onCancelListener = cancelListener;
                        AlertDialog alertDialog = configured.create();
                        alertDialog.setOnDismissListener(new DismissListener(activity, 1));
                        alertDialog.show();
                        // The reference is kept after show so the check above can see an open
                        // dialog.
                        activity.feedbackDialog = alertDialog;
                    }
                    return VoidResult.INSTANCE;
                }
            case 16:
                {
                    String sourceId = (String) obj;

                    sourceId.getClass();
                    MainActivity activity = (MainActivity) this.receiver;
                    // Forwards the source id to the activity to cancel its import preview cache.
                    activity.cancelImportPreviewCache(sourceId);
                    return VoidResult.INSTANCE;
                }
            case 17:
                return registerListener(obj);
            case 18:
                return registerObserver(obj);
            case 19:
                {
                    ChannelSelection selection = (ChannelSelection) obj;

                    selection.getClass();
                    // Switches a channel to a chosen programme line. It records and releases the
                    // current playback, resolves the programme index, rewrites the channel in
                    // memory and in config, schedules a background refresh, and replays playback
                    // when that channel is playing or in catch-up. An unknown channel, an
                    // unmatched programme id or a channel without sourceId stops after the player
                    // has been released.
                    PlayerEngine playerEngine = (PlayerEngine) this.receiver;
                    playerEngine.getClass();
                    ProgrammeId programmeId = selection.programmeId;
                    PlaybackRequest currentRequest = (PlaybackRequest) playerEngine.playbackController().holder.request;
                    // History records the current request before the player is released, even if
                    // the selection later proves invalid.
                    playerEngine.playbackHistory.record(currentRequest);
                    playerEngine.releasePlayer();
                    MediaLabel channel = (MediaLabel) playerEngine.channelSnapshot().channelsById.get(selection.channelId);
                    if (channel != null) {
                        String selectedChannelId = channel.id;
                        ArrayList programmes = channel.lines();
                        int requestedIndex = selection.index;
                        // The supplied index is used only when the programme there has the
                        // expected id; getOrNull returns null for an index past the end.
                        Integer candidateIndex = requestedIndex;
                        Programme candidate = (Programme) ListOps.getOrNull(requestedIndex, programmes);
                        if (!Intrinsics.areEqual(candidate != null ? ProgrammeKeys.idOf(candidate) : null, programmeId)) {
                            candidateIndex = null;
                        }
                        int resolvedIndex;
                        // Falls back to a linear search: if index 4 now holds another programme
                        // and the wanted id sits at position 6, resolvedIndex becomes 6; no match
                        // gives -1.
                        if (candidateIndex == null) {
                            int size = programmes.size();
                            resolvedIndex = 0;
                            int position = 0;
                            while (true) {
                                if (position >= size) {
                                    resolvedIndex = -1;
                                    break;
                                }
                                Object item = programmes.get(position);
                                position++;
                                if (ProgrammeKeys.idOf((Programme) item).equals(programmeId)) {
                                    break;
                                }
                                resolvedIndex++;
                            }
                        } else {
                            resolvedIndex = candidateIndex;
                        }
                        if (resolvedIndex >= 0) {
                            Programme programme = (Programme) programmes.get(resolvedIndex);
                            String sourceId = channel.sourceId;
                            if (sourceId != null) {
                                MediaLabel updatedChannel = ChannelMapper.withProgramme(channel, programme, resolvedIndex);
                                String channelId = updatedChannel.id;
                                MediaLabel previousChannel = playerEngine.currentState().channel;
                                Iterable sourceChannels = (List) playerEngine.channelsBySource().get(sourceId);
                                if (sourceChannels == null) {
                                    sourceChannels = EmptyCollections.INSTANCE;
                                }
                                // The source's channel list is copied with the selected channel
                                // swapped for updatedChannel, keeping every position.
                                ArrayList updatedChannels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceChannels, 10));
                                for (MediaLabel sourceChannel : (Iterable<MediaLabel>) sourceChannels) {
                                    if (Intrinsics.areEqual(sourceChannel.id, selectedChannelId)) {
                                        sourceChannel = updatedChannel;
                                    }
                                    updatedChannels.add(sourceChannel);
                                }
                                Map channelsBySource = playerEngine.channelsBySource();
                                channelsBySource.getClass();
                                Map updatedChannelsBySource;
                                // An empty map becomes a single-entry map; otherwise a
                                // LinkedHashMap copy keeps the existing order and overwrites this
                                // source's entry.
                                if (channelsBySource.isEmpty()) {
                                    updatedChannelsBySource = Collections.singletonMap(sourceId, updatedChannels);
                                    updatedChannelsBySource.getClass();
                                } else {
                                    AbstractMap copy = new LinkedHashMap<>(channelsBySource);
                                    copy.put(sourceId, updatedChannels);
                                    updatedChannelsBySource = copy;
                                }
                                playerEngine.setChannelsBySource(updatedChannelsBySource);
                                // The cached snapshot was built from the old map, so it is dropped
                                // once the map is replaced.
                                playerEngine.snapshotCache = null;
                                ProgramInfo programInfo = new ProgramInfo(sourceId, channel.id, programme.title, resolvedIndex, ProgrammeKeys.encode(ProgrammeKeys.idOf(programme)));
                                // Any stored info for the same source and channel is removed
                                // before the new one is appended, so each pair keeps one entry.
                                Iterable storedInfos = playerEngine.config.programInfos;
                                ArrayList keptInfos = new ArrayList<>();
                                for (Object next : storedInfos) {
                                    ProgramInfo info = (ProgramInfo) next;
                                    if (Intrinsics.areEqual(info.sourceId, sourceId) && Intrinsics.areEqual(info.channelId, selectedChannelId)) {
                                        continue;
                                    }
                                    keptInfos.add(next);
                                }
                                ArrayList updatedInfos = ListOps.plusElement(keptInfos, programInfo);
                                MediaLabel current = playerEngine.currentState().channel;
                                boolean isCurrent = Intrinsics.areEqual(current != null ? current.id : null, selectedChannelId);
                                CatchupInfo catchupInfo = playerEngine.currentState().catchup;
                                boolean isCatchup = Intrinsics.areEqual(catchupInfo != null ? catchupInfo.channel.id : null, selectedChannelId);
                                // Only the playing channel moves to the front of the recent ids
                                // and becomes the last channel and source; recent ids [b, a, c]
                                // with a selected become [a, b, c].
                                if (isCurrent) {
                                    List recentHead = CollectionsKt.listOf(channelId);
                                    Iterable recentIds = ((ChannelStoreState) playerEngine.channelStore.state).recentIds;
                                    ArrayList otherRecentIds = new ArrayList<>();
                                    for (Object recentId : recentIds) {
                                        if (!Intrinsics.areEqual((String) recentId, channelId)) {
                                            otherRecentIds.add(recentId);
                                        }
                                    }
                                    playerEngine.setRecentChannelIds(ListOps.plusAll(recentHead, otherRecentIds));
                                    playerEngine.setLastChannel(ChannelMapper.toEntry(updatedChannel));
                                    playerEngine.setLastSourceId(sourceId);
                                }
                                LoadedConfig config = playerEngine.config;
                                // The last channel reference is refreshed only for the playing
                                // channel; any other selection keeps config.lastChannel.
                                LoadedConfig updatedConfig = LoadedConfig.copy(config, null, null, isCurrent ? playerEngine.lastChannelRef() : config.lastChannel, null, false, false, false, false, false,
                                        null, null, null, null, null, null, updatedInfos, null, null, null, false, null, null,
                                        0L, null, false, null, false, null, null, 536838139);
                                ArrayList storedChannels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(updatedChannels, 10));
                                int count = updatedChannels.size();
                                int position = 0;
                                while (position < count) {
                                    Object item = updatedChannels.get(position);
                                    position++;
                                    storedChannels.add(ChannelMapper.toStoredChannel((MediaLabel) item));
                                }
                                // Applies the same empty-or-copy rule as the in-memory map, this
                                // time to the stored channels.
                                Map storedBySource = updatedConfig.channelsBySource;
                                storedBySource.getClass();
                                Map updatedStoredBySource;
                                if (storedBySource.isEmpty()) {
                                    updatedStoredBySource = Collections.singletonMap(sourceId, storedChannels);
                                    updatedStoredBySource.getClass();
                                } else {
                                    AbstractMap copy = new LinkedHashMap<>(storedBySource);
                                    copy.put(sourceId, storedChannels);
                                    updatedStoredBySource = copy;
                                }
                                // engine.config is assigned directly here, without saveConfig. The
                                // scheduler request carries updatedConfig, the version without the
                                // new stored channel map.
                                playerEngine.config = LoadedConfig.copy(updatedConfig, null, null, null, null, false, false, false, false, false, null, null,
                                        null, updatedStoredBySource, null, null, null, null, null, null, false, null, null, 0L, null,
                                        false, null, false, null, null, 536866815);
                                ChannelScheduler channelScheduler = playerEngine.programmeScheduler;
                                ScheduleRequest scheduleRequest = new ScheduleRequest(sourceId, channel, programme, resolvedIndex, programInfo, storedChannels, updatedConfig, null);
                                channelScheduler.getClass();
                                // Each request takes a new generation from the scheduler's counter
                                // and passes it to the launched refresh.
                                long generation = channelScheduler.generation.incrementAndGet();
                                Coroutines.launch(channelScheduler.scope, null, new ScheduledRefresh(channelScheduler, scheduleRequest, generation, null, 1), 3);
                                int replay;
                                // replay is set only when the player is ready and the channel is
                                // playing or in catch-up. Across the branches below, playChannel
                                // runs exactly once when the channel is playing or in catch-up,
                                // and never otherwise.
                                if (playerEngine.playerReady && (isCurrent || isCatchup)) {
                                    replay = 1;
                                } else {
                                    replay = 0;
                                }
                                if (replay != 0) {
                                    playerEngine.playChannel(updatedChannel, true);
                                }
                                // The current channel's id, when present, replaces the selected id
                                // in the remembered selection.
                                String selectedSourceId = playerEngine.currentState().selectedSourceId;
                                String selectedGroup = playerEngine.currentState().selectedGroup;
                                MediaLabel currentChannel = playerEngine.currentState().channel;
                                if (currentChannel != null) {
                                    String currentId = currentChannel.id;
                                    if (currentId != null) {
                                        selectedChannelId = currentId;
                                    }
                                }
                                PlayerEngine.rememberSelection(playerEngine, selectedSourceId, selectedGroup, selectedChannelId, playerEngine.currentState().programmeKey, 16);
                                if (replay == 0 && isCurrent) {
                                    // When the player was not ready, a state copy carrying
                                    // previousChannel is published before playback restarts.
                                    playerEngine.updateState(Settings.copy(playerEngine.currentState(), false, false, null, null, null, null, null, null, null, false,
                                            false, false, false, false, null, null, null, false, null, null, null, previousChannel,
                                            null, null, null, null, null, null, null, null, false, null, null, 0L, null,
                                            false, null, false, false, null, null, null, null, false, false, null,
                                            false, false, false, false, null, null, null, null, null, null, null, null,
                                            null, null, null, null, null, null, null, null, null, null, null, null, null,
                                            false, null, null, false, null, null, -2097153, -1, 8191));
                                    playerEngine.playChannel(updatedChannel, true);
                                } else if (replay == 0 && isCatchup) {
                                    playerEngine.playChannel(updatedChannel, true);
                                }
                            }
                        }
                    }
                    return VoidResult.INSTANCE;
                }
            case 20:
                {
                    // Applies the same one-per-source-and-content rule as rememberSourceKey to the
                    // media key list. Unlike that method, the state is refreshed only when the
                    // list changed.
                    ChannelModel selection = (ChannelModel) obj;

                    selection.getClass();
                    PlayerEngine playerEngine = (PlayerEngine) this.receiver;
                    playerEngine.getClass();
                    Iterable storedKeys = playerEngine.config.mediaKeys;
                    storedKeys.getClass();
                    ArrayList otherKeys = new ArrayList<>();
                    for (Object next : storedKeys) {
                        ChannelModel channelModel = (ChannelModel) next;
                        if (Intrinsics.areEqual(channelModel.sourceId, selection.sourceId) && Intrinsics.areEqual(channelModel.contentKey, selection.contentKey)) {
                            continue;
                        }
                        otherKeys.add(next);
                    }
                    ArrayList updatedKeys = ListOps.plusElement(otherKeys, selection);
                    // An identical list skips both the save and the state refresh.
                    if (!updatedKeys.equals(playerEngine.config.mediaKeys)) {
                        if (!playerEngine.configSaveSuspended) {
                            LoadedConfig config = playerEngine.config;
                            config.getClass();
                            playerEngine.saveConfig(LoadedConfig.copy(config, null, null, null, null, false, false, false, false, false, null, null, null,
                                    null, null, null, null, null, updatedKeys, null, false, null, null, 0L, null, false, null,
                                    false, null, null, 536739839));
                        }
                        MediaLabel channel = playerEngine.currentState().channel;
                        if (channel != null && Intrinsics.areEqual(channel.sourceId, selection.sourceId) && Intrinsics.areEqual(channel.contentKey, selection.contentKey)) {
                            // The state copy carries selection when it matches the current
                            // channel's source and content.
                            playerEngine.updateState(Settings.copy(playerEngine.currentState(), false, false, null, null, null, null, null, null, null, false, false,
                                    false, false, false, null, null, null, false, null, null, null, null, null, null,
                                    null, null, null, null, null, null, false, null, null, 0L, null, false, null, false,
                                    false, null, null, null, null, false, false, null, false, false, false, false, null,
                                    null, null, null, null, null, selection, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, false, null, null, false, null, null, -1, -16777217,
                                    8191));
                        }
                    }
                    return VoidResult.INSTANCE;
                }
            case 21:
                return rememberSourceKey(obj);
            case 22:
                {
                    boolean foreground = (Boolean) obj;
                    ((ToggleListener) this.receiver).update(foreground);
                    return VoidResult.INSTANCE;
                }
            case 23:
                return selectProgramme(obj);
            case 24:
                {
                    // Asks for confirmation before deleting the playlist whose id is sourceId; an
                    // id not among the current sources shows nothing.
                    String sourceId = (String) obj;
                    sourceId.getClass();
                    MainScreenController controller = (MainScreenController) this.receiver;
                    Context context = controller.activity;
                    Iterator iterator = controller.appState.currentState().sources.iterator();
                    Object found;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                    } while (!Intrinsics.areEqual(((Playlist) found).id, sourceId));
                    Playlist playlist = (Playlist) found;
                    if (playlist != null) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context).setTitle(context.getString(R.string.sources_delete_confirm_title));
                        String message = context.getString(R.string.sources_delete_confirm_body);
                        builder.params.message = message;
                        // The delete button's listener receives the controller and the playlist;
                        // the cancel button has no listener.
                        builder.setPositiveButton(R.string.action_delete_source, new ButtonClickListener(controller, 2, playlist))
                                .setNegativeButton(android.R.string.cancel, null).create().show();
                    }
                    return VoidResult.INSTANCE;
                }
            case 25:
                {
                    ChannelUpdate action = (ChannelUpdate) obj;

                    action.getClass();
                    ((RefreshSource) this.receiver).execute(action);
                    return VoidResult.INSTANCE;
                }
            case 26:
                return selectCategory(obj);
            case 27:
                return switchSource(obj);
            case 28:
                return toggleFavourite(obj);
            default:
                {
                    // Hides a channel: it is prepended to the hidden list and removed from
                    // favourites, both lists are saved, and onChannelHidden is notified. An
                    // unknown id does nothing.
                    String channelId = (String) obj;

                    channelId.getClass();
                    PlayerEngine playerEngine = (PlayerEngine) this.receiver;
                    playerEngine.getClass();
                    MediaLabel channel = (MediaLabel) playerEngine.channelSnapshot().channelsById.get(channelId);
                    if (channel != null) {
                        ChannelStore channelStore = playerEngine.channelStore;
                        channelStore.getClass();
                        List hidden = ((ChannelStoreState) channelStore.state).hiddenChannels;
                        // Already hidden channels are left unchanged.
                        notHidden: {
                            if (hidden == null || !hidden.isEmpty()) {
                                Iterator iterator = hidden.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break notHidden;
                                    }
                                } while (!ChannelMapper.matches((UrlEntry) iterator.next(), channel));
                                return VoidResult.INSTANCE;
                            }
                        }
                        ChannelStoreState channelStoreState = (ChannelStoreState) channelStore.state;
                        // Hidden [H1] becomes [C, H1]. The channel is also filtered out of
                        // favourites, so a newly hidden channel is never kept as a favourite.
                        ArrayList updatedHidden = ListOps.plusAll(CollectionsKt.listOf(ChannelMapper.toEntry(channel)), ((ChannelStoreState) channelStore.state).hiddenChannels);
                        Iterable favourites = ((ChannelStoreState) channelStore.state).favourites;
                        ArrayList remainingFavourites = new ArrayList<>();
                        for (Object next : favourites) {
                            if (!ChannelMapper.matches((UrlEntry) next, channel)) {
                                remainingFavourites.add(next);
                            }
                        }
                        // Both lists change in one store state copy.
                        channelStore.state = ChannelStoreState.copy(channelStoreState, null, null, remainingFavourites, updatedHidden, null, null, null, null, null, null, 1011);
                        if (!playerEngine.configSaveSuspended) {
                            LoadedConfig config = playerEngine.config;
                            config.getClass();
                            playerEngine.saveConfig(LoadedConfig.copy(config, playerEngine.favouriteEntries(), playerEngine.hiddenEntries(), null, null, false, false, false, false, false, null, null, null,
                                    null, null, null, null, null, null, null, false, null, null, 0L, null, false, null,
                                    false, null, null, 536870908));
                        }
                        // onChannelHidden runs even when config saves are suspended.
                        playerEngine.onChannelHidden(channelId);
                    }
                    return VoidResult.INSTANCE;
                }
        }
    }
}
