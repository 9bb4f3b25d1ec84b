package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.util.HashMap;

import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.feature.live.XptvPlayerView;

/**
 * Playback engine backed by a single PlayerState2 instance. It keeps the last published
 * MediaInfoChange and notifies stateListener only when that value changes.
 */
public final class XptvMedia3Player implements PlaybackEngine {

    public ChannelModel mediaInfo;
    public ChannelInfo trackSelectionRequest;
    public EndListener endListener;
    public final MainActivity activity;
    public final XptvPlayerView playerView;
    public final PlayerEventListener stateListener;
    public final EngineKind playerType;
    public final XptvPlayerView renderView;
    public DisplayInfo sourceTracker;
    public CueBuilder trackState;
    public MediaInfoChange playerState;
    public final BufferConfig bufferConfig;
    public final PlayerState2 exoPlayer;
    public final Window tempWindow;

    public XptvMedia3Player(
            MainActivity activity,
            AutoMode skipMode,
            PlayerKind preset,
            XptvPlayerView playerView,
            PlayerEventListener listener) {
        this.activity = activity;
        this.playerView = playerView;
        this.stateListener = listener;
        this.playerType = EngineKind.MEDIA3;
        this.renderView = playerView;
        this.sourceTracker = new DisplayInfo();
        this.trackState = new CueBuilder(null, null, 7);
        this.playerState = new MediaInfoChange(null, null, null, null, null, null, 127);

        BufferConfig config;
        // Only preset ordinals 0 and 1 are accepted; any other ordinal fails. Preset 0 is the
        // larger profile (20000 ms, 33554432 bytes) and preset 1 the smaller (2000 ms, 3145728
        // bytes).
        switch (preset.ordinal()) {
            case 0: config = new BufferConfig(4000, 20000, 1500, 3000, 33554432, true, 8388608); break;
            case 1: config = new BufferConfig(500, 2000, 250, 500, 3145728, false, 2097152); break;
            default: { Assertions.fail(); throw null; }
        }
        this.bufferConfig = config;

        // Build the player with custom settings.
        PlayerBuilder builder = new PlayerBuilder(activity);
        RenderersBuilder rendersFactory = new RenderersBuilder(activity);
        rendersFactory.extensionMode = 1;
        rendersFactory.supplier = new MediaSource(25, skipMode);
        // Every builder setter checks the built flag, which becomes true only just before the
        // player is constructed. Any setter moved after that point fails.
        SettingsBuilder.checkState(!builder.built);
        builder.renderersFactory = new MediaSource(11, rendersFactory);

        MediaSourceBuilder sourceFactory = new MediaSourceBuilder(activity);
        TrackParams defaults = TrackParams.DEFAULT;
        defaults.getClass();
        TrackParamsBuilder defaultsBuilder = new TrackParamsBuilder(defaults);
        sourceFactory.setDefaultTrackParameters(new TrackParams(defaultsBuilder));
        SettingsBuilder.checkState(!builder.built);
        builder.mediaSourceFactory = new MediaSource(9, sourceFactory);

        // Per-track-type byte budget passed to LoadControl; only the video type gets an entry.
        HashMap budgets = new HashMap();
        budgets.put(TrackType.VIDEO.id, 144179200);
        // These checks run before LoadControl is built. Both playback thresholds must be at least
        // 0, and minBufferMs must be at least both of them.
        int minBuffer = bufferConfig.bufferForPlaybackMs;
        LoadControl.checkBufferValue(minBuffer, 0, "bufferForPlaybackMs", "0");
        int minRebuffer = bufferConfig.bufferForPlaybackAfterRebufferMs;
        LoadControl.checkBufferValue(minRebuffer, 0, "bufferForPlaybackAfterRebufferMs", "0");
        // The local named maxBuffer holds minBufferMs, and bufferTarget holds maxBufferMs, which
        // must be at least minBufferMs.
        int maxBuffer = bufferConfig.minBufferMs;
        LoadControl.checkBufferValue(maxBuffer, minBuffer, "minBufferMs", "bufferForPlaybackMs");
        LoadControl.checkBufferValue(maxBuffer, minRebuffer, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        int bufferTarget = bufferConfig.maxBufferMs;
        LoadControl.checkBufferValue(bufferTarget, maxBuffer, "maxBufferMs", "minBufferMs");

        BufferAllocator allocSize = new BufferAllocator();
        // Each duration fills two adjacent argument slots with the same value. Change both slots
        // of a pair together.
        LoadControl loadControl = new LoadControl(
                allocSize,
                maxBuffer, maxBuffer, bufferTarget, bufferTarget,
                minBuffer, minBuffer, minRebuffer, minRebuffer,
                bufferConfig.targetBufferBytes,
                bufferConfig.prioritizeTimeOverSize,
                bufferConfig.prioritizeTimeOverSize,
                budgets);
        SettingsBuilder.checkState(!builder.built);
        builder.trackSelectorFactory = new MediaSource(10, loadControl);

        SettingsBuilder.checkState(!builder.built);
        builder.built = true;
        this.exoPlayer = new PlayerState2(builder);
        // Repeat mode 0, so playback stops at the end of the media and does not loop.
        this.exoPlayer.setRepeatMode(0);
        this.tempWindow = new Window();

        // Update our state when the player's state changes.
        PlayerListener playerListener = new PlayerListener(0, this);
        exoPlayer.listeners.add(playerListener);
        PlayerCallbackAdapter hubListener = new PlayerCallbackAdapter(this);
        AnalyticsDispatcher analytics = exoPlayer.analytics;
        analytics.getClass();
        analytics.listeners.add(hubListener);

        // The view is optional. Every later view access checks for null, and setPlayer is only
        // called when the view is not already attached to this player.
        if (playerView != null) {
            playerView.setUseController(false);
            playerView.hideController();
            if (playerView.getPlayer() != exoPlayer) playerView.setPlayer(exoPlayer);
        }
        hideControls();
    }

    /**
     * Publishes a timeline update only when listTracks() returns a snapshot and
     * buildTimelineUpdate returns non-null. Both host callbacks are optional.
     */
    public static final void dispatchTimeline(XptvMedia3Player player, long positionMs) {
        PlaybackTimeline snapshot = player.listTracks();
        if (snapshot != null) {
            PlayerEventListener listener = player.stateListener;
            PlayerSlot slot = (PlayerSlot) listener.slot;
            PlayerHost host = slot.host;
            long sessionId = listener.sessionId;
            Long startTimeMs = slot.startTimeMs;
            TimeRange range = slot.liveRange;
            // The active flag is true only when the slot is the host's activeSlot and is in the
            // ACTIVE state.
            TimelineUpdate update = ComparisonUtils.buildTimelineUpdate(snapshot, sessionId, startTimeMs, positionMs,
                    (Long) range.start, (Long) range.end,
                    slot == host.activeSlot && slot.state == SlotState.ACTIVE, slot.playbackMode, slot.programInfo);
            if (update != null) {
                FormatListener onPlaybackTimelineChanged = host.getOnPlaybackTimelineChanged();
                if (onPlaybackTimelineChanged != null) {
                    onPlaybackTimelineChanged.accept(update.timeline);
                }
                FormatListener onActivePlaybackTimelineChanged = host.getOnActivePlaybackTimelineChanged();
                if (onActivePlaybackTimelineChanged != null) {
                    onActivePlaybackTimelineChanged.accept(update);
                }
            }
        }
    }

    @Override
    public final View getVideoView() { return renderView; }

    @Override
    public final long getCurrentPosition() {
        // Negative positions are reported as 0.
        long pos = exoPlayer.getCurrentPosition();
        return pos < 0L ? 0L : pos;
    }

    @Override
    public final void restart() {
        // Long.MIN_VALUE + 1 is the unset-time value, so the seek goes to the window's default
        // position rather than a fixed time.
        long pos = exoPlayer.getCurrentWindowIndex();
        exoPlayer.seekToWindow((int) pos, -9223372036854775807L, false);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Returns null when the timeline is empty, there is no current window, or the window has no
     * videoSize.
     */
    @Override
    public final PlaybackTimeline listTracks() {
        PlayerState2 p = exoPlayer;
        TrackGroup tl = p.getCurrentTimeline();
        tl.getClass();
        if (tl.isEmpty()) return null;
        int idx = p.getCurrentWindowIndex();
        if (idx == -1) return null;
        Window window = tempWindow;
        // tempWindow is a shared scratch object, and each call overwrites it. Read its fields only
        // within this call.
        tl.getWindow(idx, window);
        long pos = p.getCurrentPosition();
        Window cw = p.currentWindow;
        TrackGroup tl1 = p.getCurrentTimeline();
        long liveOffset;
        // The live offset is left unset when the window has no start time.
        if (tl1.isEmpty() || tl1.getWindow(p.getCurrentWindowIndex(), cw, 0L).windowStartTimeMs == -9223372036854775807L) {
            liveOffset = -9223372036854775807L;
        } else {
            // Example: now 61000 ms and window start 1000 ms give sinceStart 60000. A period
            // offset of 2000 then gives liveOffset 58000.
            long sinceStart = IoUtils.nowUnixTimeMs(cw.epochOffsetMs) - cw.windowStartTimeMs;
            // Refreshes the cached playback state before reading playbackOffset.
            p.updatePlaybackPosition();
            liveOffset = sinceStart - p.getPeriodOffset(p.playbackOffset);
        }
        TrackGroup tl2 = p.getCurrentTimeline();
        VideoSize vs = tl2.isEmpty() ? null : tl2.getWindow(p.getCurrentWindowIndex(), p.currentWindow, 0L).videoSize;
        window.getClass();
        if (vs == null) return null;
        long durationMs = IoUtils.usToMs(window.durationUs);
        Long duration = durationMs;
        // Unset or negative durations become null rather than being reported.
        if (durationMs == -9223372036854775807L || durationMs < 0L) {
            duration = null;
        }
        if (pos < 0L) {
            pos = 0L;
        }
        // Example: pos 5000 with liveOffset 58000 gives livePosition 63000. A negative offset
        // counts as 0.
        Long livePosition = window.isLive() && liveOffset != -9223372036854775807L
                ? Long.valueOf(pos + (liveOffset < 0L ? 0L : liveOffset)) : null;
        boolean dynamic = window.dynamic;
        boolean live = window.live;
        // Live windows report a start of 0; non-live windows report null for start and duration.
        Long liveStart = live ? Long.valueOf(0L) : null;
        Long liveDuration = window.live ? duration : null;
        long startMs = window.windowStartTimeMs;
        Long start = startMs != -9223372036854775807L && startMs >= 0L ? Long.valueOf(startMs) : null;
        return new PlaybackTimeline(dynamic, live, liveStart, liveDuration, pos, livePosition, start);
    }

    @Override
    public final long getBufferedPosition() {
        long pos = exoPlayer.getBufferedPosition();
        return pos < 0L ? 0L : pos;
    }

    @Override
    public final boolean isPlaying() { return exoPlayer.isPlaying(); }

    /**
     * Tries a TextureView snapshot first and returns it synchronously. Otherwise it tries a
     * SurfaceView copy via PixelCopy.
     */
    @Override
    public final void captureFrame(FormatListener listener) {
        View v = playerView != null ? playerView.getVideoSurfaceView() : null;
        TextureView tv = v instanceof TextureView ? (TextureView) v : null;
        Bitmap bmp = null;
        // getBitmap is only attempted on an available view with a non-zero size.
        if (tv != null && tv.isAvailable() && tv.getWidth() > 0 && tv.getHeight() > 0) {
            bmp = tv.getBitmap();
        }
        if (bmp != null) {
            listener.accept(bmp);
            return;
        }
        View v2 = playerView != null ? playerView.getVideoSurfaceView() : null;
        SurfaceView sv = v2 instanceof SurfaceView ? (SurfaceView) v2 : null;
        // PixelCopy on a SurfaceView needs API 26 and a valid surface.
        if (sv != null
                && Build.VERSION.SDK_INT >= 26
                && sv.getWidth() > 0
                && sv.getHeight() > 0
                && sv.getHolder().getSurface().isValid()) {
            Bitmap out = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888);
            out.getClass();
            // The result arrives asynchronously on the main looper through PixelCopyCallback.
            PixelCopy.request(sv, out, new PixelCopyCallback(listener, out, 1), new Handler(Looper.getMainLooper()));
        } else {
            // When no capture path applies, the listener receives null synchronously.
            listener.accept(null);
        }
    }

    /**
     * The end listener is removed before stop/reset so it cannot fire for the media being
     * discarded.
     */
    @Override
    public final void resetPlayer(boolean releaseView) {
        if (endListener != null) exoPlayer.removeListener(endListener);
        endListener = null;
        exoPlayer.stop();
        exoPlayer.reset();
        exoPlayer.setPlayWhenReady(false);
        // Volume returns to 1.0 so the next media starts unmuted.
        exoPlayer.setVolume(1.0f);
        mediaInfo = null;
        trackSelectionRequest = null;
        sourceTracker = new DisplayInfo();
        trackState = new CueBuilder(null, null, 7);
        updateState(new MediaInfoChange(null, null, null, null, null, null, 127));
        hideControls();
        // The player is detached from the view only when releaseView is set; otherwise the view
        // keeps showing this player.
        if (releaseView) {
            ViewConfig cfg = ComparisonUtils.defaultConfig();
            XptvPlayerView view = playerView;
            if (view != null) {
                if (view.getPlayer() != null) view.setPlayer(null);
                ComparisonUtils.applyTo(view, cfg);
            }
        }
    }

    @Override
    public final void play() {
        exoPlayer.setPlayWhenReady(true);
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public final MediaInfoChange getPlaybackState() { return playerState; }

    /**
     * A state update is published only when the resolved display info differs. The track selection
     * from the result is applied either way.
     */
    @Override
    public final void setMediaInfo(ChannelModel info) {
        mediaInfo = info;
        TrackResult result = sourceTracker.resolve(info);
        if (!ObjectUtils.isEqual(result.displayInfo, sourceTracker)) {
            sourceTracker = result.displayInfo;
            updateState(MediaInfoChange.copyWith(playerState, null, null, null, sourceTracker, null, null, null, 119));
        }
        applyTrackSelection(result);
    }

    @Override
    public final void setVideoScaleMode(ScaleMode mode) {
        mode.getClass();
        XptvPlayerView view = playerView;
        if (view != null) view.setVideoScaleMode(mode);
    }

    /**
     * A null protocol re-enables track type 3 and clears its overrides. TRACK applies the stored
     * selection. Any other protocol clears the overrides and disables type 3.
     */
    @Override
    public final void setTrackSelectionRequest(ChannelInfo request) {
        trackSelectionRequest = request;
        CueBuilder tracks = trackState.withSource(request);
        trackState = tracks;
        updateState(MediaInfoChange.copyWith(playerState, null, null, null, null, tracks, null, null, 111));
        PlaybackProtocol mode = request != null ? request.protocol : null;
        if (mode == null) {
            TrackParams base = (TrackParams) exoPlayer.getTrackParameters();
            base.getClass();
            TrackParamsBuilder b = new TrackParamsBuilder(base);
            b.setTrackTypeDisabled(3, false);
            b.clearOverridesOfType(3);
            exoPlayer.setTrackParameters(b.build());
        } else if (mode == PlaybackProtocol.TRACK) {
            applyTrackOverride();
        } else {
            TrackParams base = (TrackParams) exoPlayer.getTrackParameters();
            base.getClass();
            TrackParamsBuilder b = new TrackParamsBuilder(base);
            b.clearOverridesOfType(3);
            b.setTrackTypeDisabled(3, true);
            exoPlayer.setTrackParameters(b.build());
        }
    }

    @Override
    public final EngineKind getPlayerType() { return playerType; }

    /**
     * Returns null until both width and height are positive.
     */
    @Override
    public final Size getVideoSize() {
        exoPlayer.updatePlaybackPosition();
        SizeInfo info = exoPlayer.videoSize;
        info.getClass();
        int w = info.width;
        if (w > 0 && info.height > 0) return new Size(w, info.height);
        return null;
    }

    @Override
    public final void hideControls() {
        XptvPlayerView v = playerView;
        if (v != null) v.setUseController(false);
        if (v != null) v.hideController();
    }

    @Override
    public final void pause() {
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.setPlayWhenReady(false);
    }

    /**
     * Seeks only while playing and returns false otherwise. The argument is used unchanged as the
     * seek position in the unit returned by getDuration().
     */
    @Override
    public final boolean seekTo(long timeSec) {
        if (!exoPlayer.isPlaying()) return false;
        long durMs = exoPlayer.getDuration();
        // When the duration is known, the target is clamped to [0, duration]; otherwise only
        // negatives are raised to 0.
        long targetMs = (durMs != -9223372036854775807L && durMs >= 0L) ? CoroutineHelpersKt.clamp(timeSec, 0L, durMs) : Math.max(timeSec, 0L);
        PlayerState2 p = exoPlayer;
        p.seekToWindow(p.getCurrentWindowIndex(), targetMs, false);
        return true;
    }

    @Override
    public final void setVolume(float volume) { exoPlayer.setVolume(volume); }

    /**
     * Picture-in-picture overrides the mode and always uses the attached configuration.
     */
    @Override
    public final void setAudioFocusMode(boolean isPip, AudioFocusMode mode) {
        mode.getClass();
        ViewConfig cfg;
        if (isPip) cfg = new ViewConfig(true, 0.0f, true);
        else {
            switch (mode.ordinal()) {
                case 0: cfg = new ViewConfig(true, 0.0f, true); break;
                case 1: cfg = new ViewConfig(true, -100000.0f, true); break;
                case 2: cfg = ComparisonUtils.defaultConfig(); break;
                default: Assertions.fail(); return;
            }
        }
        XptvPlayerView v = playerView;
        if (v == null) return;
        // cfg.attached decides whether the view is bound to this player or cleared before the
        // config is applied.
        if (cfg.attached) {
            v.setUseController(false);
            v.hideController();
            if (v.getPlayer() != exoPlayer) v.setPlayer(exoPlayer);
        } else {
            if (v.getPlayer() != null) v.setPlayer(null);
        }
        ComparisonUtils.applyTo(v, cfg);
    }

    /**
     * The view is detached before the player is released, so it never holds a released player.
     */
    @Override
    public final void release() {
        if (endListener != null) exoPlayer.removeListener(endListener);
        endListener = null;
        XptvPlayerView v = playerView;
        if (v != null && v.getPlayer() != null) v.setPlayer(null);
        exoPlayer.release();
        if (v != null) ComparisonUtils.applyTo(v, ComparisonUtils.defaultConfig());
    }

    /**
     * Clears the previous media, listener and published state before loading new media. Playback
     * then starts as soon as the player is ready.
     */
    @Override
    public final void prepare(ManifestInfo manifest, Protocol protocol, long endTimeMs) {
        protocol.getClass();
        if (endListener != null) exoPlayer.removeListener(endListener);
        endListener = null;
        exoPlayer.stop();
        exoPlayer.reset();
        sourceTracker = new DisplayInfo();
        trackState = new CueBuilder(null, null, 7);
        updateState(new MediaInfoChange(null, null, null, null, null, null, 127));
        // A new EndListener is registered for each prepare, carrying endTimeMs for this media
        // only.
        EndListener el = new EndListener(this, endTimeMs);
        endListener = el;
        exoPlayer.listeners.add(el);
        MediaSourceContext ctx = ThemeFormatter.create(activity, manifest, protocol, bufferConfig.mediaBufferSize);
        exoPlayer.setMediaSource(ctx);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * This does not stay stopped: it re-prepares the current media and resumes playback.
     */
    @Override
    public final void stop() {
        exoPlayer.stop();
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Result actions 0/1/2 map to KEEP/SET/CLEAR. SET requires a cue and fails when it is null.
     */
    public final void applyTrackSelection(TrackResult result) {
        ItemCue item = result.cue;
        TrackAction action;
        switch (result.action.ordinal()) {
            case 0: action = TrackAction.KEEP; break;
            case 1: if (item == null) { Requirements.fail("Required value was null."); return; } action = TrackAction.SET; break;
            case 2: action = TrackAction.CLEAR; break;
            default: Assertions.fail(); return;
        }
        switch (action.ordinal()) {
            case 0: return;
            case 1: {
                if (item != null) {
                    CueList cues = exoPlayer.getTrackInfo().cues;
                    cues.getClass();
                    // A group index out of range returns null, and the selection is then left
                    // unchanged.
                    CueGroup group = (CueGroup) JoinUtils.getOrNull(item.groupIndex, cues);
                    if (group != null) {
                        TrackOverride override = new TrackOverride(group.id, item.trackIndex);
                        TrackParams base = (TrackParams) exoPlayer.getTrackParameters();
                        base.getClass();
                        TrackParamsBuilder b = new TrackParamsBuilder(base);
                        b.setOverride(override);
                        exoPlayer.setTrackParameters(b.build());
                    }
                } else {
                    Requirements.fail("Required value was null.");
                }
                return;
            }
            // CLEAR removes only overrides of track type 1.
            case 2: {
                TrackParams base = (TrackParams) exoPlayer.getTrackParameters();
                base.getClass();
                TrackParamsBuilder b = new TrackParamsBuilder(base);
                b.clearOverridesOfType(1);
                exoPlayer.setTrackParameters(b.build());
                return;
            }
            default: Assertions.fail();
        }
    }

    /**
     * Acts only for a TRACK request whose selectedTrack resolves to a track in trackState.
     */
    public final void applyTrackOverride() {
        ChannelInfo req = trackSelectionRequest;
        if (req == null || req.protocol != PlaybackProtocol.TRACK) return;
        TextTrack selected = null;
        CueBuilder state = trackState;
        Number sel = state.selectedTrack;
        if (sel != null) {
            selected = (TextTrack) JoinUtils.getOrNull(sel.intValue(), state.tracks);
        }
        if (selected == null) return;
        int trackIdx = selected.index;
        CueList cues = exoPlayer.getTrackInfo().cues;
        cues.getClass();
        CueGroup group = (CueGroup) JoinUtils.getOrNull(selected.group, cues);
        if (group != null && !group.trackSupported[trackIdx]) {
            TrackOverride override = new TrackOverride(group.id, trackIdx);
            TrackParams base = (TrackParams) exoPlayer.getTrackParameters();
            base.getClass();
            TrackParamsBuilder b = new TrackParamsBuilder(base);
            b.setTrackTypeDisabled(3, false);
            b.setOverride(override);
            exoPlayer.setTrackParameters(b.build());
        }
    }

    /**
     * Equal states are ignored, so listeners see each distinct state once.
     */
    public final void updateState(MediaInfoChange next) {
        if (next.equals(playerState)) return;
        playerState = next;
        stateListener.onMediaInfoChanged(next);
    }
}
