/*
 * Drives one ExoPlayer for a player view. The constructor builds the player from a buffer preset
 * and a codec selector, prepare loads a URL as HLS, DASH or progressive media, and the other
 * methods map playback, seek, volume, track and view requests onto the player. Audio and text
 * choices are resolved through DisplayInfo and CueBuilder state objects, and every visible change
 * is folded into a MediaInfoChange published by updateState. Each prepare attaches a new
 * EndListener, which isPrepared and matchesTarget depend on; resetPlayer, prepare and release each
 * remove the old one first.
 */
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
import androidx.media3.common.Player;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.feature.live.XptvPlayerView;

/**
 * Playback engine backed by a single ExoPlayer instance. It keeps the last published
 * MediaInfoChange and notifies stateListener only when that value changes.
 */
public final class XptvMedia3Player implements PlaybackEngine {

    /**
     * Last request passed to setAudioChoice; resetPlayer clears it.
     */
    public ChannelModel audioChoice;
    /**
     * Last subtitle request; applyTrackOverride reads it to apply a DEFAULT-mode choice.
     */
    public SourceKey subtitleSelection;
    /**
     * Non-null from prepare until resetPlayer or release.
     */
    public EndListener endListener;
    public final MainActivity activity;
    public final XptvPlayerView playerView;
    public final PlayerEventListener stateListener;
    public final CodecInfo playerType;
    /**
     * The same view as playerView, returned by getView.
     */
    public final XptvPlayerView renderView;
    public DisplayInfo audioTrackState;
    public CueBuilder textTrackState;
    public MediaInfoChange playerState;
    public final BufferConfig bufferConfig;
    public final ExoPlayer exoPlayer;
    /**
     * Scratch Window that readTimeline fills for the current media item.
     */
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
        this.audioTrackState = new DisplayInfo();
        this.textTrackState = new CueBuilder(null, null, 7);
        this.playerState = new MediaInfoChange(null, null, null, null, null, null, null);

        BufferConfig config;
        // Ordinal 0 selects the larger buffer figures and ordinal 1 the smaller ones; any other
        // preset goes to Assertions.fail.
        switch (preset.ordinal()) {
            case 0: config = new BufferConfig(4000, 20000, 1500, 3000, 33554432, true, 8388608); break;
            case 1: config = new BufferConfig(500, 2000, 250, 500, 3145728, false, 2097152); break;
            default: { Assertions.fail(); throw null; }
        }
        this.bufferConfig = config;

        // Build the player with custom settings.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(activity);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(activity);
        // Extension renderers are allowed but indexed after the built-in renderers of the same
        // type.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        renderersFactory.setMediaCodecSelector(new MediaSource(25, skipMode));
        // Every builder setter checks that build() has not run yet, so all of them come first.
        builder.setRenderersFactory(renderersFactory);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(activity);
        TrackSelectionParameters defaults = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;
        defaults.getClass();
        // Replaces the context-derived parameters the selector was created with by the
        // context-free defaults.
        trackSelector.setParameters(defaults.buildUpon().build());
        builder.setTrackSelector(trackSelector);

        int bufferForPlaybackMs = bufferConfig.bufferForPlaybackMs;
        // A preset that breaks any of these orderings fails here with IllegalArgumentException,
        // before the load control is built.
        androidx.media3.common.util.Assertions.checkArgument(bufferForPlaybackMs >= 0, "bufferForPlaybackMs cannot be less than 0");
        int bufferForPlaybackAfterRebufferMs = bufferConfig.bufferForPlaybackAfterRebufferMs;
        androidx.media3.common.util.Assertions.checkArgument(bufferForPlaybackAfterRebufferMs >= 0, "bufferForPlaybackAfterRebufferMs cannot be less than 0");
        // maxBufferMs must be at least minBufferMs.
        int minBufferMs = bufferConfig.minBufferMs;
        androidx.media3.common.util.Assertions.checkArgument(minBufferMs >= bufferForPlaybackMs, "minBufferMs cannot be less than bufferForPlaybackMs");
        androidx.media3.common.util.Assertions.checkArgument(minBufferMs >= bufferForPlaybackAfterRebufferMs, "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs");
        int maxBufferMs = bufferConfig.maxBufferMs;
        androidx.media3.common.util.Assertions.checkArgument(maxBufferMs >= minBufferMs, "maxBufferMs cannot be less than minBufferMs");

        // Uses 64 KiB segments; true lets the allocator trim its memory when it is reset.
        DefaultAllocator allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setAllocator(allocator)
                .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
                .setTargetBufferBytes(bufferConfig.targetBufferBytes)
                .setPrioritizeTimeOverSizeThresholds(bufferConfig.prioritizeTimeOverSize)
                .build();
        builder.setLoadControl(loadControl);

        this.exoPlayer = builder.build();
        // Repeat mode off, so playback stops at the end of the media and does not loop.
        this.exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        this.tempWindow = new Window();

        // Update our state when the player's state changes.
        PlayerListener playerListener = new PlayerListener(0, this);
        exoPlayer.addListener(playerListener);
        PlayerCallbackAdapter analyticsListener = new PlayerCallbackAdapter(this);
        exoPlayer.addAnalyticsListener(analyticsListener);

        // The view's own controller is kept off, and setPlayer is called only when the view is
        // bound to a different player or none.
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
        PlaybackTimeline snapshot = player.readTimeline();
        if (snapshot != null) {
            PlayerEventListener listener = player.stateListener;
            PlayerSession slot = (PlayerSession) listener.session;
            PlaybackLayer host = slot.owner;
            // timeoutMs is passed as the session id to isCurrent. Together with the timeline id
            // check, this drops snapshots that belong to a replaced session or timeline.
            long sessionId = listener.timeoutMs;
            if (!PlayerSession.isCurrent(slot, sessionId) || slot.timeline.currentId != timelineId) {
                return;
            }
            // Stored for any current slot; only the callbacks below require the slot to be active.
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
        long positionMs = exoPlayer.getCurrentPosition();
        return positionMs < 0L ? 0L : positionMs;
    }

    @Override
    public final void seekToLiveEdge() {
        // C.TIME_UNSET (Long.MIN_VALUE + 1) as the time makes the seek go to the window's default
        // position (the live edge of a live window) rather than a fixed time.
        int index = exoPlayer.getCurrentMediaItemIndex();
        exoPlayer.seekTo(index, C.TIME_UNSET);
        // prepare has an effect only when the player is idle, for example after stop or an error;
        // otherwise playback resumes at the live position.
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Returns null when the timeline is empty, there is no current window, or the window has no
     * media item.
     */
    @Override
    public final PlaybackTimeline readTimeline() {
        ExoPlayer player = exoPlayer;
        // The current timeline is read three times. tempWindow serves position, duration and
        // flags, liveWindow the live offset, and a fresh window the media item.
        Timeline timeline = player.getCurrentTimeline();
        timeline.getClass();
        if (timeline.isEmpty()) return null;
        int windowIndex = player.getCurrentMediaItemIndex();
        if (windowIndex == C.INDEX_UNSET) return null;
        Window window = tempWindow;
        timeline.getWindow(windowIndex, window);
        long positionMs = player.getCurrentPosition();
        Window liveWindow = new Window();
        Timeline liveTimeline = player.getCurrentTimeline();
        long liveOffset;
        if (liveTimeline.isEmpty() || liveTimeline.getWindow(player.getCurrentMediaItemIndex(), liveWindow, 0L).windowStartTimeMs == C.TIME_UNSET) {
            liveOffset = C.TIME_UNSET;
        } else {
            // The live offset is the wall-clock time adjusted by the window's epoch offset, minus
            // the window start, minus the content position. Now 100000, start 40000 and content
            // 2000 give 58000.
            long sinceStart = Util.getNowUnixTimeMs(liveWindow.elapsedRealtimeEpochOffsetMs) - liveWindow.windowStartTimeMs;
            liveOffset = sinceStart - player.getContentPosition();
        }
        Timeline itemTimeline = player.getCurrentTimeline();
        MediaItem mediaItem = itemTimeline.isEmpty() ? null : itemTimeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window(), 0L).mediaItem;
        window.getClass();
        if (mediaItem == null) return null;
        long durationMs = Util.usToMs(window.durationUs);
        Long duration = durationMs;
        // An unset or negative duration becomes null.
        if (durationMs == C.TIME_UNSET || durationMs < 0L) {
            duration = null;
        }
        if (positionMs < 0L) {
            positionMs = 0L;
        }
        // Example: positionMs 5000 with liveOffset 58000 gives livePosition 63000. A negative offset
        // counts as 0.
        Long livePosition = window.isLive() && liveOffset != C.TIME_UNSET
                ? Long.valueOf(positionMs + (liveOffset < 0L ? 0L : liveOffset)) : null;
        boolean dynamic = window.isDynamic;
        boolean live = window.isLive();
        // liveStart (0) and liveDuration are set only for live windows and are null otherwise.
        Long liveStart = live ? Long.valueOf(0L) : null;
        Long liveDuration = window.isLive() ? duration : null;
        long startMs = window.windowStartTimeMs;
        // windowStartTimeMs is kept only when it is set and non-negative.
        Long start = startMs != C.TIME_UNSET && startMs >= 0L ? Long.valueOf(startMs) : null;
        return new PlaybackTimeline(dynamic, live, liveStart, liveDuration, positionMs, livePosition, start);
    }

    @Override
    public final long getBufferedDurationMs() {
        long bufferedMs = exoPlayer.getTotalBufferedDuration();
        return bufferedMs < 0L ? 0L : bufferedMs;
    }

    @Override
    public final boolean isPlaying() { return exoPlayer.isPlaying(); }

    @Override
    public final void captureFrame(FormatListener listener) {
        // The TextureView bitmap is read synchronously when the view is available and has a size.
        // Otherwise a SurfaceView is copied with PixelCopy from API 26, and listener gets null
        // when neither path applies.
        View textureCandidate = playerView != null ? playerView.getVideoSurfaceView() : null;
        TextureView textureView = textureCandidate instanceof TextureView ? (TextureView) textureCandidate : null;
        Bitmap bitmap = null;
        if (textureView != null && textureView.isAvailable() && textureView.getWidth() > 0 && textureView.getHeight() > 0) {
            bitmap = textureView.getBitmap();
        }
        if (bitmap != null) {
            listener.invoke(bitmap);
            return;
        }
        View surfaceCandidate = playerView != null ? playerView.getVideoSurfaceView() : null;
        SurfaceView surfaceView = surfaceCandidate instanceof SurfaceView ? (SurfaceView) surfaceCandidate : null;
        if (surfaceView != null
                && Build.VERSION.SDK_INT >= 26
                && surfaceView.getWidth() > 0
                && surfaceView.getHeight() > 0
                && surfaceView.getHolder().getSurface().isValid()) {
            Bitmap frame = Bitmap.createBitmap(surfaceView.getWidth(), surfaceView.getHeight(), Bitmap.Config.ARGB_8888);
            frame.getClass();
            // The copy is asynchronous: listener and frame go to PixelCopyCallback, which is
            // called on the main looper.
            PixelCopy.request(surfaceView, frame, new PixelCopyCallback(listener, frame, 1), new Handler(Looper.getMainLooper()));
        } else {
            listener.invoke(null);
        }
    }

    @Override
    public final void resetPlayer(boolean releaseView) {
        // Detaching the end listener first makes isPrepared and matchesTarget false before the
        // player stops.
        if (endListener != null) exoPlayer.removeListener(endListener);
        endListener = null;
        exoPlayer.stop();
        exoPlayer.clearMediaItems();
        exoPlayer.setPlayWhenReady(false);
        // Volume and track choices go back to defaults so the next media starts fresh.
        exoPlayer.setVolume(1.0f);
        audioChoice = null;
        subtitleSelection = null;
        audioTrackState = new DisplayInfo();
        textTrackState = new CueBuilder(null, null, 7);
        // Publishes an empty state; updateState skips the notification if the state was already
        // empty.
        updateState(new MediaInfoChange(null, null, null, null, null, null, null));
        hideControls();
        // Only with releaseView is the view unbound and given the default configuration.
        if (releaseView) {
            ViewConfig config = PlaybackHelpers.defaultConfig();
            XptvPlayerView view = playerView;
            if (view != null) {
                if (view.getPlayer() != null) view.setPlayer(null);
                PlaybackHelpers.applyTo(view, config);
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

    @Override
    public final void setAudioChoice(ChannelModel info) {
        audioChoice = info;
        // resolve returns the new display info and an action for applyTrackSelection. The state is
        // republished only when the display info differs, but the action is applied either way.
        TrackResult result = audioTrackState.resolve(info);
        if (!Intrinsics.areEqual(result.displayInfo, audioTrackState)) {
            audioTrackState = result.displayInfo;
            updateState(MediaInfoChange.copy(playerState, null, null, null, audioTrackState, null, null, null, 119));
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
     * A null protocol re-enables text tracks and clears their overrides. TRACK applies the stored
     * selection. Any other protocol clears the overrides and disables text tracks.
     */
    @Override
    public final void setSubtitleChoice(SourceKey request) {
        subtitleSelection = request;
        // The new text state is published before the player's selection changes.
        CueBuilder tracks = textTrackState.select(request);
        textTrackState = tracks;
        updateState(MediaInfoChange.copy(playerState, null, null, null, null, tracks, null, null, 111));
        ChannelMode mode = request != null ? request.mode : null;
        // No request mode re-enables text tracks and drops their overrides.
        if (mode == null) {
            TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
            base.getClass();
            TrackSelectionParameters.Builder builder = base.buildUpon();
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
            builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
            exoPlayer.setTrackSelectionParameters(builder.build());
        } else if (mode == ChannelMode.DEFAULT) {
            applyTrackOverride();
        } else {
            TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
            base.getClass();
            TrackSelectionParameters.Builder builder = base.buildUpon();
            builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
            exoPlayer.setTrackSelectionParameters(builder.build());
        }
    }

    @Override
    public final CodecInfo engineType() { return playerType; }

    @Override
    public final VideoSize getVideoSize() {
        VideoSize size = exoPlayer.getVideoSize();
        size.getClass();
        int width = size.width;
        // Copies only width and height; a size not yet known (0x0) gives null.
        if (width > 0 && size.height > 0) return new VideoSize(width, size.height);
        return null;
    }

    public final void hideControls() {
        XptvPlayerView view = playerView;
        if (view != null) view.setUseController(false);
        if (view != null) view.hideController();
    }

    @Override
    public final void pause() {
        exoPlayer.setPlayWhenReady(false);
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public final boolean seekTo(long positionMs) {
        // Seeks only while actually playing; a paused or buffering player returns false. A
        // duration of 60000 turns a target of 75000 into 60000, and with unknown duration -500
        // becomes 0.
        if (!exoPlayer.isPlaying()) return false;
        long durationMs = exoPlayer.getDuration();
        long targetMs = (durationMs != C.TIME_UNSET && durationMs >= 0L) ? RangesKt.coerceIn(positionMs, 0L, durationMs) : Math.max(positionMs, 0L);
        ExoPlayer player = exoPlayer;
        player.seekTo(player.getCurrentMediaItemIndex(), targetMs);
        return true;
    }

    @Override
    public final void setVolume(float volume) { exoPlayer.setVolume(volume); }

    /**
     * Picture-in-picture overrides the attachment and always uses the attached configuration.
     */
    @Override
    public final void applyViewAttachment(boolean isPip, ViewAttachment attachment) {
        // A null attachment fails here even in picture-in-picture mode.
        attachment.getClass();
        ViewConfig config;
        if (isPip) config = new ViewConfig(true, 0.0f, true);
        else {
            switch (attachment.ordinal()) {
                case 0: config = new ViewConfig(true, 0.0f, true); break;
                // Ordinals 0 and 1 both keep the view attached and differ only in the float passed
                // to ViewConfig; 2 uses the default configuration.
                case 1: config = new ViewConfig(true, -100000.0f, true); break;
                case 2: config = PlaybackHelpers.defaultConfig(); break;
                default: Assertions.fail(); return;
            }
        }
        XptvPlayerView view = playerView;
        if (view == null) return;
        // config.attached decides whether the view is bound to this player or cleared before the
        // config is applied.
        if (config.attached) {
            view.setUseController(false);
            view.hideController();
            if (view.getPlayer() != exoPlayer) view.setPlayer(exoPlayer);
        } else {
            if (view.getPlayer() != null) view.setPlayer(null);
        }
        PlaybackHelpers.applyTo(view, config);
    }

    @Override
    public final void release() {
        // The view is unbound before the player is released, so it never holds a released player;
        // it is reset to the default configuration last.
        if (endListener != null) exoPlayer.removeListener(endListener);
        endListener = null;
        XptvPlayerView view = playerView;
        if (view != null && view.getPlayer() != null) view.setPlayer(null);
        exoPlayer.release();
        if (view != null) PlaybackHelpers.applyTo(view, PlaybackHelpers.defaultConfig());
    }

    @Override
    public final void prepare(ManifestInfo manifest, Protocol protocol, long endTimeMs) {
        protocol.getClass();
        // The old end listener is removed before stop, so it sees none of the teardown events.
        // Only the new listener, built with endTimeMs, is attached afterward.
        if (endListener != null) exoPlayer.removeListener(endListener);
        endListener = null;
        exoPlayer.stop();
        exoPlayer.clearMediaItems();
        audioTrackState = new DisplayInfo();
        textTrackState = new CueBuilder(null, null, 7);
        updateState(new MediaInfoChange(null, null, null, null, null, null, null));
        EndListener listener = new EndListener(this, endTimeMs);
        endListener = listener;
        exoPlayer.addListener(listener);
        // The preset's mediaBufferSize reaches only the progressive source; HLS and DASH sources
        // ignore it.
        androidx.media3.exoplayer.source.MediaSource mediaSource = createMediaSource(activity, manifest, protocol, bufferConfig.mediaBufferSize);
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Drops the connection and re-prepares the current media, then resumes playback.
     */
    @Override
    public final void reopen() {
        // stop keeps the media source, so prepare reloads the same item without setMediaSource.
        exoPlayer.stop();
        exoPlayer.prepare();
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * result.action's ordinal maps to KEEP, SET or CLEAR. SET requires a track, and an index with
     * no case goes to Assertions.fail.
     */
    public final void applyTrackSelection(TrackResult result) {
        AudioTrackInfo track = result.cue;
        TrackAction action;
        switch (result.action.ordinal()) {
            case 0: action = TrackAction.KEEP; break;
            case 1: if (track == null) { Assertions.fail("Required value was null."); return; } action = TrackAction.SET; break;
            case 2: action = TrackAction.CLEAR; break;
            default: Assertions.fail(); return;
        }
        switch (action.ordinal()) {
            case 0: return;
            case 1: {
                if (track != null) {
                    ImmutableList<Tracks.Group> groups = exoPlayer.getCurrentTracks().getGroups();
                    groups.getClass();
                    // A group index past the current track list gives null, and the request is
                    // dropped.
                    Tracks.Group group = (Tracks.Group) CollectionsKt.getOrNull(groups, track.groupIndex);
                    if (group != null) {
                        TrackSelectionOverride override = new TrackSelectionOverride(group.getMediaTrackGroup(), track.trackIndex);
                        TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
                        base.getClass();
                        TrackSelectionParameters.Builder builder = base.buildUpon();
                        // The override replaces any existing override for the same track type as
                        // the group.
                        builder.setOverrideForType(override);
                        exoPlayer.setTrackSelectionParameters(builder.build());
                    }
                } else {
                    Assertions.fail("Required value was null.");
                }
                return;
            }
            // CLEAR removes only audio track overrides.
            case 2: {
                TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
                base.getClass();
                TrackSelectionParameters.Builder builder = base.buildUpon();
                builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO);
                exoPlayer.setTrackSelectionParameters(builder.build());
                return;
            }
            default: Assertions.fail();
        }
    }

    /**
     * Acts only for a TRACK request whose selectedTrack resolves to a track in textTrackState.
     */
    public final void applyTrackOverride() {
        SourceKey request = subtitleSelection;
        if (request == null || request.mode != ChannelMode.DEFAULT) return;
        TextTrack selected = null;
        CueBuilder state = textTrackState;
        Number selectedIndex = state.selectedIndex;
        if (selectedIndex != null) {
            selected = (TextTrack) ListOps.getOrNull(selectedIndex.intValue(), state.tracks);
        }
        if (selected == null) return;
        int trackIndex = selected.index;
        ImmutableList<Tracks.Group> groups = exoPlayer.getCurrentTracks().getGroups();
        groups.getClass();
        Tracks.Group group = (Tracks.Group) CollectionsKt.getOrNull(groups, selected.group);
        // Skips when the track is already selected, so the parameters are not rebuilt again.
        if (group != null && !group.isTrackSelected(trackIndex)) {
            TrackSelectionOverride override = new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex);
            TrackSelectionParameters base = exoPlayer.getTrackSelectionParameters();
            base.getClass();
            TrackSelectionParameters.Builder builder = base.buildUpon();
            // Text tracks are re-enabled with the override, undoing a disable from an earlier
            // request in another mode.
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
            builder.setOverrideForType(override);
            exoPlayer.setTrackSelectionParameters(builder.build());
        }
    }

    @Override
    public final long getDurationMs() {
        // C.TIME_UNSET is negative, so an unknown duration reports 0.
        long duration = exoPlayer.getDuration();
        return duration < 0L ? 0L : duration;
    }

    @Override
    public final boolean isPrepared() {
        // The player returns to idle after stop or a playback error, so isPrepared is false then
        // even though the listener remains.
        return endListener != null && exoPlayer.getPlaybackState() != Player.STATE_IDLE;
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
        // Redirects between HTTP and HTTPS are followed.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true);
        // DefaultDataSource also reads file, asset and content URIs, and uses the HTTP factory
        // only for network URIs.
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(activity, httpFactory);
        MediaItem item = MediaItem.fromUri(Uri.parse(manifest.url));
        if (manifest.container == ContainerType.HLS) return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(item);
        if (manifest.container == ContainerType.DASH) return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(item);
        ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        factory.setContinueLoadingCheckIntervalBytes(bufferSize);
        return factory.createMediaSource(item);
    }


    public final void updateState(MediaInfoChange next) {
        // Compares by equality, not identity: an equal new state is dropped without calling
        // stateListener.
        if (next.equals(playerState)) return;
        playerState = next;
        stateListener.onMediaInfoChanged(next);
    }
}
