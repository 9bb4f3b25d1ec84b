package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.feature.live.XptvPlayerView;

/**
 * One of PlaybackLayer's three player slots: the engine and view it holds, the channel and line it
 * plays, the per-load state the engine reports, and the recovery bookkeeping of that load.
 */
public final class PlayerSession {
    public final PlaybackLayer owner;
    public final MainActivity activity;
    public PlayerState state = PlayerState.IDLE;
    // What the current engine was built for; an engine is reused only when all of these match.
    public PlayerState lastState;
    public RenderMode lastRenderMode;
    public AutoMode lastDecoderMode;
    public SlotRole lastRole;
    public RenderMode renderMode;
    public PlaybackEngine engine;
    // engineEpoch counts engines built in this slot; events carry the epoch they were bound with.
    public long engineEpoch;
    public long boundEpoch;
    public XptvPlayerView playerView;
    public FrameLayout vlcLayout;
    public ViewAttachment attachment = ViewAttachment.ATTACHED_COVERED;
    public Runnable idleRelease;
    public View anchorView;
    public MediaLabel channel;
    public String channelId;
    public String channelGroup;
    public PlaybackSegment selection;
    public AutoMode decoderMode = AutoMode.AUTO;
    public AutoMode decoderOverride;
    public Protocol protocol = Protocol.UDP;
    public Long requestId;
    // surfaceReady: first frame rendered; playing: player ready; prepared: play when ready;
    // finished: the player is playing; loadStage: the media3 playback state.
    public boolean surfaceReady;
    public boolean playing;
    public boolean prepared;
    public boolean finished;
    public int loadStage;
    public long position;
    public float volume = 1.0f;
    public boolean foreground;
    public ScaleMode scaleMode = ScaleMode.FIT;
    public boolean preloadPending;
    public TrackFormat videoFormat;
    public SubtitleData selectedFormats;
    public String fallbackName;
    public Long bitrate;
    public PlaybackTimeline trackInfo;
    public DisplayInfo audioState = new DisplayInfo();
    public CueBuilder subtitleState = new CueBuilder(null, null, 7);
    public MediaInfoChange mediaInfo = new MediaInfoChange(null, null, null, null, null, null, null);
    public ChannelModel audioSelection;
    public SourceKey subtitleSelection;
    public boolean trackFormatLocked;
    public int behindLiveRetries;
    public final LinkedHashSet<DecoderType> attemptedRecoveries = new LinkedHashSet<>();
    public final LinkedHashMap<DecoderType, Long> decoderAttempts = new LinkedHashMap<>();
    public final LinkedHashMap<DecoderType, String> decoderErrors = new LinkedHashMap<>();
    public final Sequence timeline = new Sequence();
    public final List<Function0<?>> readyActions = new ArrayList<>();

    public PlayerSession(PlaybackLayer owner, MainActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    /** Events are handled only from the engine this slot is bound to now. */
    public static boolean isCurrent(PlayerSession slot, long epoch) {
        return slot.engine != null && slot.boundEpoch == epoch;
    }

    public static void releaseImmediately(PlayerSession slot) {
        slot.release(ReleaseReason.DESTROY_FOR_LIFECYCLE);
    }

    /** Removes the posted idle release. */
    public final void clearPending() {
        Runnable task = idleRelease;
        if (task != null) {
            View anchor = anchorView;
            if (anchor != null) anchor.removeCallbacks(task);
        }
        idleRelease = null;
        anchorView = null;
    }

    /** Drops the actions waiting for the first frame. */
    public final void cancelPending() {
        readyActions.clear();
    }

    /** Releases the engine, which also unbinds it from its view. */
    public final void detachView() {
        PlaybackEngine current = engine;
        engine = null;
        if (current != null) current.release();
        boundEpoch = -1L;
        lastRenderMode = null;
        lastDecoderMode = null;
        lastRole = null;
    }

    /** Takes the slot's views out of the layer; keepPlayerView keeps the media3 view for reuse. */
    public final void removeViews(boolean keepPlayerView) {
        if (!keepPlayerView && playerView != null) {
            removeFromParent(playerView);
            playerView = null;
        }
        if (vlcLayout != null) {
            removeFromParent(vlcLayout);
            vlcLayout = null;
        }
        if (playerView == null) renderMode = null;
    }

    private static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    /** Active slots are shown, selected ones as selectCandidate set, preloads render offscreen. */
    public final ViewAttachment getAttachment() {
        switch (state) {
            case ACTIVE: return ViewAttachment.ATTACHED_COVERED;
            case SELECTED: return attachment;
            case PRELOAD: return ViewAttachment.ATTACHED_OFFSCREEN;
            default: return ViewAttachment.DETACHED;
        }
    }

    public final void setRequestId(Long id) {
        requestId = id;
    }

    public final boolean isFree() {
        return state == PlayerState.IDLE && engine == null;
    }

    /** True when this slot's engine could be reused for the codec, decoder mode, role and render mode. */
    public final boolean canHost(CodecInfo codec, AutoMode mode, SlotRole role, RenderMode render) {
        PlaybackEngine current = engine;
        AutoMode effective = decoderOverride != null ? decoderOverride : mode;
        return current != null && current.engineType() == codec && lastDecoderMode == effective && lastRole == role
                && lastRenderMode == render;
    }

    /**
     * Stops the load and returns the slot to IDLE, keeping the engine for reuse. With detach the
     * engine's view is unbound from the player as well.
     */
    public final void stop(boolean detach) {
        cancelPending();
        // The slot is idle before its engine stops, so the stop's own player events find no load.
        resetLoad();
        PlaybackEngine current = engine;
        if (current != null) current.resetPlayer(detach);
    }

    /**
     * Releases the engine. PRESERVE_PRIMARY_SURFACE_FOR_REUSE keeps the media3 view in the layer so
     * the next engine renders into it; DESTROY_FOR_LIFECYCLE removes every view.
     */
    public final void release(ReleaseReason reason) {
        clearPending();
        cancelPending();
        detachView();
        removeViews(reason == ReleaseReason.PRESERVE_PRIMARY_SURFACE_FOR_REUSE);
        resetLoad();
        lastState = null;
    }

    private void resetLoad() {
        state = PlayerState.IDLE;
        channel = null;
        channelId = null;
        channelGroup = null;
        selection = null;
        decoderOverride = null;
        requestId = null;
        surfaceReady = false;
        playing = false;
        prepared = false;
        finished = false;
        loadStage = 0;
        position = 0L;
        preloadPending = false;
        videoFormat = null;
        selectedFormats = null;
        fallbackName = null;
        bitrate = null;
        trackInfo = null;
        audioState = new DisplayInfo();
        subtitleState = new CueBuilder(null, null, 7);
        mediaInfo = new MediaInfoChange(null, null, null, null, null, null, null);
        trackFormatLocked = false;
        behindLiveRetries = 0;
        attemptedRecoveries.clear();
        decoderAttempts.clear();
        decoderErrors.clear();
    }

    /** Same channel and line, decoder mode and protocol. */
    public final boolean matches(MediaLabel other, AutoMode mode, Protocol protocol) {
        return channel != null && other != null && Intrinsics.areEqual(MediaKey.of(channel), MediaKey.of(other))
                && decoderMode == mode && this.protocol == protocol;
    }

    public final void setScaleMode(ScaleMode mode) {
        scaleMode = mode;
        if (engine != null) engine.setVideoScaleMode(mode);
    }

    /** The audio choice reaches the engine only for this slot's line and while not locked. */
    public final void setAudioTrackSelection(ChannelModel choice) {
        audioSelection = choice;
        if (choice != null && (trackFormatLocked || !isForThisLine(choice.sourceId, choice.contentKey))) {
            choice = null;
        }
        if (engine != null) engine.setAudioChoice(choice);
    }

    public final void setSubtitleTrackSelection(SourceKey choice) {
        subtitleSelection = choice;
        if (choice != null && !isForThisLine(choice.sourceId, choice.contentKey)) {
            choice = null;
        }
        if (engine != null) engine.setSubtitleChoice(choice);
    }

    private boolean isForThisLine(String sourceId, String contentKey) {
        MediaLabel current = channel;
        return Intrinsics.areEqual(contentKey, current != null ? current.contentKey : null) && Intrinsics.areEqual(sourceId, channelGroup);
    }

    public final void setVolume(float v) {
        volume = v;
        if (engine != null) engine.setVolume(v);
    }

    public final void setForeground(boolean value) {
        foreground = value;
        if (engine != null) engine.applyViewAttachment(value, getAttachment());
    }

    /** Shows the engine's view as the slot's state wants and resumes playback. */
    public final void activate() {
        PlaybackEngine current = engine;
        if (current == null) return;
        current.applyViewAttachment(foreground, getAttachment());
        current.play();
    }

    /** Records the commit and announces the slot's timeline instance. */
    public final void markActive() {
        lastState = PlayerState.ACTIVE;
        Function1 listener = owner.getOnPlaybackTimelineInstanceActivated();
        if (listener != null) listener.invoke(timeline.currentId);
    }

    /** Runs the action once the first frame is drawn, at once if it already was. */
    public final void runOnReady(Function0<?> action) {
        // A line whose formats show no video has no frame to wait for.
        if (surfaceReady || (selectedFormats != null && selectedFormats.videoFormat == null)) {
            action.invoke();
        } else {
            readyActions.add(action);
        }
    }

    /** Called at the first rendered frame: runs the waiting actions in order. */
    public final void onFirstFrame() {
        surfaceReady = true;
        ArrayList<Function0<?>> actions = new ArrayList<>(readyActions);
        readyActions.clear();
        for (Function0<?> action : actions) action.invoke();
    }

    /** The engine's current timeline for the current timeline instance, or the last one listed. */
    public final TimelineSnapshot getTimeline() {
        PlaybackEngine current = engine;
        PlaybackTimeline listed = current != null ? current.readTimeline() : null;
        if (listed != null) trackInfo = listed;
        PlaybackTimeline tl = listed != null ? listed : trackInfo;
        return tl != null ? new TimelineSnapshot(timeline.currentId, channel, tl) : null;
    }

    public final CodecInfo getEngineKind() {
        return engine != null ? engine.engineType() : null;
    }

    /** Non-null when this slot needs a surface of its own (a SurfaceView or libVLC). */
    public final String surfaceKey() {
        CodecInfo kind = getEngineKind();
        if (renderMode == RenderMode.SURFACE || kind == CodecInfo.LIBVLC) {
            return renderMode + ":" + kind;
        }
        return null;
    }

    /** After a player state event: an active foreground slot republishes its timeline. */
    public final void onPlaybackUpdated() {
        if (owner.activeSlot == this && state == PlayerState.ACTIVE && foreground) {
            TimelineSnapshot snapshot = getTimeline();
            if (snapshot != null) {
                Function1 listener = owner.getOnPlaybackTimelineChanged();
                if (listener != null) listener.invoke(snapshot.timeline);
                Function1 active = owner.getOnActivePlaybackTimelineChanged();
                if (active != null) active.invoke(snapshot);
            }
        }
        PlaybackLayer.pauseStalePreload(this);
    }
}
