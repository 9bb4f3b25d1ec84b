package unnamed;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Window;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import com.google.common.collect.ImmutableList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.feature.live.XptvPlayerView;

/**
 * Playback engine backed by a single ExoPlayer instance. It keeps the last published
 * MediaInfoChange and notifies stateListener only when that value changes.
 */
public final class XptvMedia3Player implements PlaybackEngine {

    public ChannelModel mediaInfo;
    public SourceKey trackSelectionRequest;
    public EndListener endListener;
    public final MainActivity activity;
    public final XptvPlayerView playerView;
    public final PlayerEventListener stateListener;
    public final CodecInfo playerType;
    public final XptvPlayerView renderView;
    public DisplayInfo sourceTracker;
    public CueBuilder trackState;
    public MediaInfoChange playerState;
    public final BufferConfig bufferConfig;
    public final ExoPlayer exoPlayer;
    public final Window tempWindow;

    public XptvMedia3Player(
            MainActivity activity,
            AutoMode skipMode,
            SlotRole preset,
            XptvPlayerView playerView,
            PlayerEventListener listener) {
        this.activity = activity;
        this.playerView = playerView;
        this.stateListener = listener;
        this.playerType = CodecInfo.MEDIA3;
        this.renderView = playerView;
        this.sourceTracker = new DisplayInfo();
        this.trackState = new CueBuilder(null, null, 7);
        this.playerState = new MediaInfoChange(null, null, null, null, null, null, null);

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
        ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
        DefaultRenderersFactory rendersFactory = new DefaultRenderersFactory(activity);
        rendersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        rendersFactory.setMediaCodecSelector(new MediaSource(25, skipMode));
        // Every builder setter checks that build() has not run yet, so all of them come first.
        builder.setRenderersFactory(rendersFactory);

        DefaultTrackSelector sourceFactory = new DefaultTrackSelector(activity);
        TrackSelectionParameters defaults = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
        defaults.getClass();
        sourceFactory.setParameters(defaults.buildUpon().build());
        builder.setTrackSelector(sourceFactory);

        // These checks run before LoadControl is built. Both playback thresholds must be at least
        // 0, and minBufferMs must be at least both of them.
        int minBuffer = bufferConfig.bufferForPlaybackMs;
        androidx.media3.common.util.Assertions.checkArgument(minBuffer >= 0, "bufferForPlaybackMs cannot be less than 0");
        int minRebuffer = bufferConfig.bufferForPlaybackAfterRebufferMs;
        androidx.media3.common.util.Assertions.checkArgument(minRebuffer >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0");
        // The local named maxBuffer holds minBufferMs, and bufferTarget holds maxBufferMs, which
        // must be at least minBufferMs.
        int maxBuffer = bufferConfig.minBufferMs;
        androidx.media3.common.util.Assertions.checkArgument(maxBuffer >= minBuffer, "minBufferMs cannot be less than bufferForPlaybackMs");
        androidx.media3.common.util.Assertions.checkArgument(maxBuffer >= minRebuffer, "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs");
        int bufferTarget = bufferConfig.maxBufferMs;
        androidx.media3.common.util.Assertions.checkArgument(bufferTarget >= maxBuffer, "maxBufferMs cannot be less than minBufferMs");

        DefaultAllocator allocSize = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(allocSize)
                .setBufferDurationsMs(maxBuffer, bufferTarget, minBuffer, minRebuffer)
                .setTargetBufferBytes(bufferConfig.targetBufferBytes)
                .setPrioritizeTimeOverSizeThresholds(bufferConfig.prioritizeTimeOverSize)
                .build();
        builder.setLoadControl(loadControl);

        this.exoPlayer = builder.build();
        // Repeat mode 0, so playback stops at the end of the media and does not loop.
        this.exoPlayer.setRepeatMode(0);
        this.tempWindow = new Window();

        // Update our state when the player's state changes.
        PlayerListener playerListener = new PlayerListener(0, this);
        exoPlayer.addListener(playerListener);
        PlayerCallbackAdapter hubListener = new PlayerCallbackAdapter(this);
        exoPlayer.addAnalyticsListener(hubListener);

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
     * Publishes the timeline of the slot's current timeline instance, only while the slot is its
     * layer's ACTIVE slot. Both host callbacks are optional.
     */
    public static final void dispatchTimeline(XptvMedia3Player player, long timelineId) {
        PlaybackTimeline snapshot = player.listTracks();
        if (snapshot != null) {
            PlayerEventListener listener = player.stateListener;
            PlayerSession slot = (PlayerSession) listener.session;
            PlaybackLayer host = slot.owner;
            long sessionId = listener.timeoutMs;
            if (!PlayerSession.isCurrent(slot, sessionId) || slot.timeline.currentId != timelineId) {
                return;
            }
            slot.trackInfo = snapshot;
            TimelineSnapshot update = new TimelineSnapshot(timelineId, slot.channel, snapshot);
            if (slot == host.activeSlot && slot.state == PlayerState.ACTIVE) {
                Function1 onPlaybackTimelineChanged = host.getOnPlaybackTimelineChanged();
                if (onPlaybackTimelineChanged != null) {
                    onPlaybackTimelineChanged.invoke(update.timeline);
                }
                Function1 onActivePlaybackTimelineChanged = host.getOnActivePlaybackTimelineChanged();
                if (onActivePlaybackTimelineChanged != null) {
                    onActivePlaybackTimelineChanged.invoke(update);
                }
            }
        }
    }

    @Override
    public final View getView() { return renderView; }

    @Override
    public final long getPositionMs() {
        // Negative positions are reported as 0.
        long pos = exoPlayer.getCurrentPosition();
        return pos < 0L ? 0L : pos;
    }

    @Override
    public final void seekToLiveEdge() {
        // Long.MIN_VALUE + 1 is the unset-time value, so the seek goes to the window's default
        // position (the live edge of a live window) rather than a fixed time.
        long pos = exoPlayer.getCurrentMediaItemIndex();
        exoPlayer.seekTo((int) pos, -9223372036854775807L);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Returns null when the timeline is empty, there is no current window, or the window has no
     * media item.
     */
    @Override
    public final PlaybackTimeline listTracks() {
        ExoPlayer p = exoPlayer;
        Timeline tl = p.getCurrentTimeline();
        tl.getClass();
        if (tl.isEmpty()) return null;
        int idx = p.getCurrentMediaItemIndex();
        if (idx == -1) return null;
        Window window = tempWindow;
        // tempWindow is a shared scratch object, and each call overwrites it. Read its fields only
        // within this call.
        tl.getWindow(idx, window);
        long pos = p.getCurrentPosition();
        Window cw = new Window();
        Timeline tl1 = p.getCurrentTimeline();
        long liveOffset;
        // The live offset is left unset when the window has no start time.
        if (tl1.isEmpty() || tl1.getWindow(p.getCurrentMediaItemIndex(), cw, 0L).windowStartTimeMs == -9223372036854775807L) {
            liveOffset = -9223372036854775807L;
        } else {
            // Example: now 61000 ms and window start 1000 ms give sinceStart 60000. A period
            // offset of 2000 then gives liveOffset 58000.
            long sinceStart = Util.getNowUnixTimeMs(cw.elapsedRealtimeEpochOffsetMs) - cw.windowStartTimeMs;
            liveOffset = sinceStart - p.getContentPosition();
        }
        Timeline tl2 = p.getCurrentTimeline();
        MediaItem vs = tl2.isEmpty() ? null : tl2.getWindow(p.getCurrentMediaItemIndex(), new Timeline.Window(), 0L).mediaItem;
        window.getClass();
        if (vs == null) return null;
        long durationMs = Util.usToMs(window.durationUs);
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
        boolean dynamic = window.isDynamic;
        boolean live = window.isLive();
        // Live windows report a start of 0; non-live windows report null for start and duration.
        Long liveStart = live ? Long.valueOf(0L) : null;
        Long liveDuration = window.isLive() ? duration : null;
        long startMs = window.windowStartTimeMs;
        Long start = startMs != -9223372036854775807L && startMs >= 0L ? Long.valueOf(startMs) : null;
        return new PlaybackTimeline(dynamic, live, liveStart, liveDuration, pos, livePosition, start);
    }

    @Override
    public final long getBufferedDurationMs() {
        long pos = exoPlayer.getTotalBufferedDuration();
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
            listener.invoke(bmp);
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
            listener.invoke(null);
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
        exoPlayer.clearMediaItems();
        exoPlayer.setPlayWhenReady(false);
        // Volume returns to 1.0 so the next media starts unmuted.
        exoPlayer.setVolume(1.0f);
        mediaInfo = null;
        trackSelectionRequest = null;
        sourceTracker = new DisplayInfo();
        trackState = new CueBuilder(null, null, 7);
        updateState(new MediaInfoChange(null, null, null, null, null, null, null));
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
    public final MediaInfoChange getMediaInfo() { return playerState; }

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
            updateState(MediaInfoChange.copy(playerState, null, null, null, sourceTracker, null, null, null, 119));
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
    public final void setTrackSelectionRequest(SourceKey request) {
        trackSelectionRequest = request;
        CueBuilder tracks = trackState.select(request);
        trackState = tracks;
        updateState(MediaInfoChange.copy(playerState, null, null, null, null, tracks, null, null, 111));
        ChannelMode mode = request != null ? request.mode : null;
        if (mode == null) {
            TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
            base.getClass();
            TrackSelectionParameters.Builder b = base.buildUpon();
            b.setTrackTypeDisabled(3, false);
            b.clearOverridesOfType(3);
            exoPlayer.setTrackSelectionParameters(b.build());
        } else if (mode == ChannelMode.DEFAULT) {
            applyTrackOverride();
        } else {
            TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
            base.getClass();
            TrackSelectionParameters.Builder b = base.buildUpon();
            b.clearOverridesOfType(3);
            b.setTrackTypeDisabled(3, true);
            exoPlayer.setTrackSelectionParameters(b.build());
        }
    }

    @Override
    public final CodecInfo engineType() { return playerType; }

    /**
     * Returns null until both width and height are positive.
     */
    @Override
    public final VideoSize getVideoSize() {
        VideoSize info = exoPlayer.getVideoSize();
        info.getClass();
        int w = info.width;
        if (w > 0 && info.height > 0) return new VideoSize(w, info.height);
        return null;
    }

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
        long targetMs = (durMs != -9223372036854775807L && durMs >= 0L) ? RangesKt.coerceIn(timeSec, 0L, durMs) : Math.max(timeSec, 0L);
        ExoPlayer p = exoPlayer;
        p.seekTo(p.getCurrentMediaItemIndex(), targetMs);
        return true;
    }

    @Override
    public final void setVolume(float volume) { exoPlayer.setVolume(volume); }

    /**
     * Picture-in-picture overrides the mode and always uses the attached configuration.
     */
    @Override
    public final void setAudioFocusMode(boolean isPip, ViewAttachment mode) {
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
        exoPlayer.clearMediaItems();
        sourceTracker = new DisplayInfo();
        trackState = new CueBuilder(null, null, 7);
        updateState(new MediaInfoChange(null, null, null, null, null, null, null));
        // A new EndListener is registered for each prepare, carrying endTimeMs for this media
        // only.
        EndListener el = new EndListener(this, endTimeMs);
        endListener = el;
        exoPlayer.addListener(el);
        androidx.media3.exoplayer.source.MediaSource ctx = createMediaSource(activity, manifest, protocol, bufferConfig.mediaBufferSize);
        exoPlayer.setMediaSource(ctx);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Drops the connection and re-prepares the current media, then resumes playback.
     */
    @Override
    public final void reopen() {
        exoPlayer.stop();
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Result actions 0/1/2 map to KEEP/SET/CLEAR. SET requires a cue and fails when it is null.
     */
    public final void applyTrackSelection(TrackResult result) {
        AudioTrackInfo item = result.cue;
        TrackAction action;
        switch (result.action.ordinal()) {
            case 0: action = TrackAction.KEEP; break;
            case 1: if (item == null) { Assertions.fail("Required value was null."); return; } action = TrackAction.SET; break;
            case 2: action = TrackAction.CLEAR; break;
            default: Assertions.fail(); return;
        }
        switch (action.ordinal()) {
            case 0: return;
            case 1: {
                if (item != null) {
                    ImmutableList<Tracks.Group> cues = exoPlayer.getCurrentTracks().getGroups();
                    cues.getClass();
                    // A group index out of range returns null, and the selection is then left
                    // unchanged.
                    Tracks.Group group = (Tracks.Group) CollectionsKt.getOrNull(cues, item.groupIndex);
                    if (group != null) {
                        TrackSelectionOverride override = new TrackSelectionOverride(group.getMediaTrackGroup(), item.trackIndex);
                        TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
                        base.getClass();
                        TrackSelectionParameters.Builder b = base.buildUpon();
                        b.setOverrideForType(override);
                        exoPlayer.setTrackSelectionParameters(b.build());
                    }
                } else {
                    Assertions.fail("Required value was null.");
                }
                return;
            }
            // CLEAR removes only overrides of track type 1.
            case 2: {
                TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
                base.getClass();
                TrackSelectionParameters.Builder b = base.buildUpon();
                b.clearOverridesOfType(1);
                exoPlayer.setTrackSelectionParameters(b.build());
                return;
            }
            default: Assertions.fail();
        }
    }

    /**
     * Acts only for a TRACK request whose selectedTrack resolves to a track in trackState.
     */
    public final void applyTrackOverride() {
        SourceKey req = trackSelectionRequest;
        if (req == null || req.mode != ChannelMode.DEFAULT) return;
        TextTrack selected = null;
        CueBuilder state = trackState;
        Number sel = state.selectedIndex;
        if (sel != null) {
            selected = (TextTrack) JoinUtils.getOrNull(sel.intValue(), state.tracks);
        }
        if (selected == null) return;
        int trackIdx = selected.index;
        ImmutableList<Tracks.Group> cues = exoPlayer.getCurrentTracks().getGroups();
        cues.getClass();
        Tracks.Group group = (Tracks.Group) CollectionsKt.getOrNull(cues, selected.group);
        if (group != null && !group.isTrackSelected(trackIdx)) {
            TrackSelectionOverride override = new TrackSelectionOverride(group.getMediaTrackGroup(), trackIdx);
            TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
            base.getClass();
            TrackSelectionParameters.Builder b = base.buildUpon();
            b.setTrackTypeDisabled(3, false);
            b.setOverrideForType(override);
            exoPlayer.setTrackSelectionParameters(b.build());
        }
    }

    @Override
    public final long getDurationMs() {
        long duration = exoPlayer.getDuration();
        return duration < 0L ? 0L : duration;
    }

    @Override
    public final boolean isPrepared() {
        return endListener != null && exoPlayer.getPlaybackState() != 1;
    }

    @Override
    public final boolean matchesTarget(long id) {
        return endListener != null && endListener.timelineId == id;
    }

    /**
     * The source for a line, by its container: HLS, DASH, or progressive media (MPEG-TS, MP4 ...
     * over HTTP or from a file). RTSP, RTMP and UDP lines play on libVLC, so protocol (RTSP's
     * transport) is not used here. bufferSize is the bytes loaded between buffer checks.
     */
    public static androidx.media3.exoplayer.source.MediaSource createMediaSource(MainActivity activity, ManifestInfo manifest,
            Protocol protocol, int bufferSize) {
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        DefaultDataSource.Factory data = new DefaultDataSource.Factory(activity, http);
        MediaItem item = MediaItem.fromUri(Uri.parse(manifest.url));
        if (manifest.container == ContainerType.HLS) return new HlsMediaSource.Factory(data).createMediaSource(item);
        if (manifest.container == ContainerType.DASH) return new DashMediaSource.Factory(data).createMediaSource(item);
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(data);
        factory.setContinueLoadingCheckIntervalBytes(bufferSize);
        return factory.createMediaSource(item);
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
