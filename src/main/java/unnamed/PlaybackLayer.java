package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.VideoSize;

import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.transition.Transition;

import java.time.ZoneOffset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import org.json.JSONObject;
import org.videolan.libvlc.util.VLCVideoLayout;

import xyz.nb9.xptv.MainActivity;
import xyz.nb9.xptv.feature.live.XptvPlayerView;
import xyz.nb9.xptv.mobile.R;

public final class PlaybackLayer extends FrameLayout {
    public static final int INITIAL_INDEX = 0;
    /**
     * The posted preload timeout, or null when none is posted; schedulePreloadTimeout checks it so
     * only one 10 000 ms task is pending at a time, and cancelPreloadTimeout removes and clears
     * it.
     */
    public ConfirmTask preloadTimer;
    /**
     * Raised by playChannel and resetPendingSwitch; a capture started under an older value fails
     * isSnapshotCurrent, so its switch is not carried out.
     */
    public long switchGeneration;
    /**
     * Key of the channel whose switch is waiting on a frame capture; playChannel returns early
     * when the same key is asked for again, and isSnapshotCurrent also requires it to match.
     */
    public MediaKey lastMediaKey;
    /**
     * Observer, listener, view and runnable of the snapshot wait; clearSnapshotWait removes the
     * listener and the posted runnable and nulls all four together.
     */
    public ViewTreeObserver preDrawObserver;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public View preDrawTarget;
    public CoverRemovalTask preDrawRunnable;
    /**
     * Request id and slot of a cover that stays up until the committed slot shows its first frame;
     * commitCandidate sets them and clearCoverWait cancels the slot's pending work and nulls both.
     */
    public Long coverRequestId;
    public PlayerSession coverTarget;
    /**
     * Raised by resetCoverCapture, which also clears pendingMediaKey and hasPendingMedia.
     */
    public long coverCaptureGeneration;
    /**
     * When hasPendingMedia is true, selectCandidate shows the cover instead of the loading
     * indicator; most resets set it back to false.
     */
    public MediaKey pendingMediaKey;
    public boolean hasPendingMedia;
    /**
     * The user's audio and subtitle choices; startCandidate passes one to an engine only when its
     * content key and source id match the slot's channel, so a choice never reaches a different
     * channel.
     */
    public ChannelModel audioTrackSelection;
    public SourceKey subtitleTrackSelection;
    /**
     * State of the pre-draw handoff armed by commitCandidate; clearPreDrawCommit removes the
     * listener and runnable, clears layoutPending and drops all queued actions.
     */
    public ViewTreeObserver activeObserver;
    public ViewTreeObserver.OnPreDrawListener activeListener;
    public PlaybackLayer activeView;
    public ConfirmTask activeRunnable;
    public boolean layoutPending;
    /**
     * Host callbacks, null until set; each call site in this class checks for null before invoking
     * one.
     */
    public SignalListener videoResolutionListener;
    public FormatListener trackFormatListener;
    public FormatListener bandwidthListener;
    public FormatListener activeChannelListener;
    public FormatListener audioTrackStateListener;
    public FormatListener audioTrackSelectionListener;
    public SignalListener audioTrackSelectionClearedListener;
    public FormatListener subtitleTrackStateListener;
    public FormatListener subtitleSelectionListener;
    public SignalListener subtitleSelectionClearedListener;
    public FormatListener foregroundListener;
    public CloseListener addSourceListener;
    public FormatListener feedbackListener;
    /**
     * The slot being switched to, or null when no switch is open; commitCandidate,
     * releaseCandidate, release and a failed switch clear it.
     */
    public PlayerSession candidateSlot;
    public FormatListener timelineListener;
    /**
     * Readiness record of the tracked switch (first frame, ready, formats, promoting, committed),
     * keyed by request id; null when no switch is tracked, which lets commitCandidate take an
     * untracked path.
     */
    public PositionInfo playbackState;
    public FormatListener timelineInstanceListener;
    /**
     * The tracked switch or catch-up request; a commit counts as tracked only when its requestId
     * equals both the candidate's and playbackState's.
     */
    public CatchupInfo switchRequest;
    public FormatListener activePlaybackTimelineListener;
    /**
     * The slot that was ACTIVE when beginRequest ran; cancelSwitch brings it back if it is still
     * ACTIVE, and hasFreshPreloadFrame reads its render mode as the one shown.
     */
    public PlayerSession previousSlot;
    public SelectionSettledListener selectionSettledListener;
    /**
     * The slot last stopped by releaseCandidate; the first four search passes in prepareCandidate
     * skip it, and prepareCandidate then clears it.
     */
    public PlayerSession releasedSlot;
    public FormatListener selectionCancelledListener;
    /**
     * The watchdog posted by scheduleSwitchTimeout; cancelSwitchTimeout removes and clears it, and
     * onSwitchTimeout clears it when it fires.
     */
    public SwitchTimeoutTask switchTimeoutTask;
    /**
     * pendingKey is set to the failed channel when a tracked switch fails; switchKey is set by
     * cancelSwitch when a cover is still visible; commit and release clear both.
     */
    public MediaKey pendingKey;
    public MediaKey switchKey;
    /**
     * Milliseconds since the request start at the previous logSwitchEvent, kept so each log line
     * can report the gap since the one before.
     */
    public long lastSwitchElapsed;
    /**
     * Start position of a catch-up request; applyPendingSeek uses it once on commit and clears it.
     */
    public Long pendingSeek;
    public final LongCounter sequenceCounter = new LongCounter();
    /**
     * Three sessions with primarySlot first; list order sets the search priority in
     * prepareCandidate, and planPreloads uses list indices as slot indices.
     */
    public final PlayerSession primarySlot;
    public final List<PlayerSession> slots;
    /**
     * Shared preferences mapping a line's url and container to the wall-clock time of its last
     * successful software decode; reportRecovery writes it and startCandidate reads it.
     */
    public final ConsentStore softwareDecodeHistory;
    /**
     * Never null: starts as primarySlot, and release, switchAfterSnapshot and a failed switch
     * reset it there.
     */
    public PlayerSession activeSlot;
    /**
     * Overlay line state: activeSegment, candidateSegment and failure; handlePlaybackError shows
     * retry messages only while activeSegment is null for a SELECTED slot.
     */
    public SwitchState switchState;
    /**
     * Neighbour channels handed to planPreloads after a commit or promotion; onChannelBlocked
     * empties it.
     */
    public List pendingChannels;
    /**
     * Settings copied into each slot by selectCandidate and planPreloads; useHwDecoder also feeds
     * RenderBlock.of to choose the render mode.
     */
    public ScaleMode scaleMode;
    public AutoMode decoderMode;
    public boolean useHwDecoder;
    public Protocol streamProtocol;
    /**
     * Handoff actions waiting for the next pre-draw; planPreloads does nothing while any is
     * queued, so no preload starts during a handoff.
     */
    public final ArrayList pendingPreDrawActions;
    /**
     * Overlay for cover image, loading, error and messages; built in the constructor with its
     * handlers bound back to this layer.
     */
    public final PlaybackOverlay overlay;

    public PlaybackLayer(MainActivity activity) {
        super(activity, null);
        // The primary session is the first entry, so index 0 of slots and the reset target of
        // activeSlot are the same object.
        primarySlot = new PlayerSession(this, activity);
        slots = CollectionsKt.listOf(new PlayerSession[]{primarySlot, new PlayerSession(this, activity), new PlayerSession(this, activity)});
        softwareDecodeHistory = new ConsentStore(activity, 0);
        activeSlot = primarySlot;
        switchState = new SwitchState(null, null, null);
        pendingChannels = EmptyList.INSTANCE;
        scaleMode = ScaleMode.FIT;
        decoderMode = AutoMode.AUTO;
        useHwDecoder = true;
        streamProtocol = Protocol.UDP;
        pendingPreDrawActions = new ArrayList<>();
        PlaybackOverlay playbackOverlay = new PlaybackOverlay(this);
        // The overlay's panel and return-source handlers are wired before the overlay is stored in
        // the final field.
        playbackOverlay.openPanelHandler = new OverlayAction(9, this);
        playbackOverlay.returnSourceHandler = new LayerCallback(this, 0);
        overlay = playbackOverlay;
        // Opaque black behind all video.
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Pauses a texture-mode preload whose frame does not fit the channel's programme media source,
     * and only while it has a frame and plays; other slots are left alone.
     */
    public static void pauseStalePreload(PlayerSession slot) {
        if (slot.state == PlayerState.PRELOAD && slot.renderMode == RenderMode.TEXTURE) {
            boolean surfaceReady = slot.surfaceReady;
            boolean playing = slot.playing;
            // isPreloadFrameCompatible is false when the channel, programme or media source is
            // missing, so such a preload is paused too.
            if (!isPreloadFrameCompatible(slot) && surfaceReady && playing) {
                PlaybackEngine engine = slot.engine;
                if (engine != null) {
                    engine.pause();
                }
            }
        }
    }

    /**
     * Returns the next-line resolution for a failed slot, or null when there is no selection or
     * the finder reports a miss; the false flag asks for an ordinary line lookup.
     */
    public static LineResolution resolveNextLine(PlayerSession slot, ErrorEvent event) {
        PlaybackSegment selection = slot.selection;
        LookupResult result;
        if (selection != null) {
            result = LineFinder.findLine(selection, event.errorCode, event.usedLine, false);
        } else {
            result = null;
        }
        if (result instanceof LineFound) {
            return ((LineFound) result).resolution;
        }
        // A result that is neither LineFound nor LookupMiss nor null goes to the unreachable
        // assertion.
        if (!Intrinsics.areEqual(result, LookupMiss.INSTANCE) && result != null) {
            Assertions.unreachable();
        }
        return null;
    }

    /**
     * Compares the line's container and the slot's render mode with the programme's width, height
     * and size limit; missing channel, programme or media source gives false.
     */
    public static boolean isPreloadFrameCompatible(PlayerSession slot) {
        MediaLabel channel = slot.channel;
        if (channel == null) {
            return false;
        }
        Programme programme = channel.getProgramme();
        if (programme == null) {
            return false;
        }
        MediaSourceResult mediaSource = programme.mediaSource;
        if (mediaSource == null) {
            return false;
        }
        PlaybackSegment current = slot.selection;
        ManifestInfo source;
        ContainerType containerType;
        // Container is null when the slot has no selection or its selection has no source, and
        // isFrameCompatible receives that null.
        if (current != null && (source = current.getSource()) != null) {
            containerType = source.container;
        } else {
            containerType = null;
        }
        return PlaybackHelpers.isFrameCompatible(
                containerType,
                slot.renderMode,
                mediaSource.width,
                mediaSource.height,
                mediaSource.sizeLimit
        );
    }

    /**
     * True for a non-IDLE slot that is finished or prepared, or whose loadStage is 2 or 3;
     * startCandidate sets loadStage to 1, so a slot that has only just started, e.g. loadStage 1
     * with neither flag, gives false.
     */
    public static boolean hasPlaybackProgress(PlayerSession slot) {
        if (slot.state != PlayerState.IDLE) {
            if (!slot.finished && !slot.prepared) {
                int loadStage = slot.loadStage;
                if (loadStage != 3 && loadStage != 2) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Load and retry fields come from the event; the buffer, position and playing fields stay
     * null, as buildFeedbackRequest fills those instead.
     */
    public static PlaybackEventInfo buildEventInfo(ErrorEvent event, PlayerSession slot, ManifestInfo manifestInfo) {
        String loadPhase = event.loadPhase;
        String loadedLine = event.loadedLine;
        String retryState = event.retryState;
        Integer retryDelaySeconds = event.retryDelaySeconds;
        Integer loadLatencyMs = event.loadLatencyMs;
        Integer throughputKbps = event.throughputKbps;
        Boolean externalSubtitleLoaded = event.externalSubtitleLoaded;
        String decoderModeName = slot.decoderMode.name();
        AutoMode override = slot.decoderOverride;
        // Effective mode is the override when one is set, else the slot's mode; e.g. mode AUTO
        // with override SOFTWARE gives "AUTO" and "SOFTWARE".
        String effectiveModeName = (override == null ? slot.decoderMode : override).name();
        String lineName = manifestInfo != null ? manifestInfo.lineName : null;
        TrackFormat videoFormat = slot.videoFormat;
        TrackInfo videoInfo = videoFormat != null ? toTrackInfo(videoFormat) : null;
        // The event's audio format wins; without it the slot's last selected formats are used, and
        // with neither the audio info is null.
        TrackFormat audioFormat = event.audioFormat;
        if (audioFormat == null) {
            SubtitleData selectedFormats = slot.selectedFormats;
            if (selectedFormats != null) {
                audioFormat = selectedFormats.audioFormat;
            } else {
                audioFormat = null;
            }
        }
        TrackInfo audioInfo = audioFormat != null ? toTrackInfo(audioFormat) : null;
        return new PlaybackEventInfo(
                loadPhase, loadedLine, retryState, retryDelaySeconds, loadLatencyMs, throughputKbps, externalSubtitleLoaded,
                decoderModeName, effectiveModeName, lineName, null, null, null, null, null, null, null, videoInfo, audioInfo);
    }

    public static TrackInfo toTrackInfo(TrackFormat format) {
        return new TrackInfo(
                format.codec,
                format.mimeType,
                format.bitrate,
                format.width,
                format.height,
                format.frameRate,
                format.sampleRate,
                format.channelCount,
                format.language);
    }

    /**
     * Builds the report sent with a line failure; source fields are null when the slot has no
     * selection or source, and the event info shares the same manifest.
     */
    public static DiagnosticReport buildDiagnostics(PlayerSession slot, ErrorEvent event) {
        PlaybackSegment current = slot.selection;
        ManifestInfo manifestInfo;
        if (current != null) {
            manifestInfo = current.getSource();
        } else {
            manifestInfo = null;
        }
        MediaLabel channel = slot.channel;
        String channelName = channel != null ? channel.name : null;
        String sourceUrl = manifestInfo != null ? manifestInfo.url : null;
        String title = channel != null ? channel.title : null;
        ContainerType container = manifestInfo != null ? manifestInfo.container : null;
        CodecInfo codecInfo = manifestInfo != null ? manifestInfo.codec : null;
        PlaybackEventInfo eventInfo = buildEventInfo(event, slot, manifestInfo);
        return new DiagnosticReport(
                channelName,
                sourceUrl,
                title,
                container,
                codecInfo,
                event.message,
                event.errorType,
                event.errorDetail,
                event.causeType,
                event.causeDetail,
                event.loadPhase,
                event.loadedLine,
                eventInfo);
    }

    /**
     * Bit 2 of flags picks the channel. When it is set (callers pass 6, and 6 & 2 = 2), the given
     * channel is replaced by the switch request's resolved channel, else its source channel, else
     * null. When it is clear (callers pass 4, and 4 & 2 = 0), the given channel is kept.
     */
    public static void logSwitchEventDefault(PlaybackLayer layer, String eventName, MediaLabel channel, int flags) {
        if ((flags & 2) != 0) {
            CatchupInfo request = layer.switchRequest;
            MediaLabel resolved;
            if (request != null && (resolved = request.resolvedChannel) != null) {
                channel = resolved;
            } else if (request != null) {
                channel = request.sourceChannel;
            } else {
                channel = null;
            }
        }
        layer.logSwitchEvent(eventName, channel, false);
    }

    /**
     * Starts or restarts a slot on its current line: picks the decoder override, resets per-load
     * state, makes sure a view of the right render mode exists, reuses or rebuilds the engine,
     * applies volume, attachment, scale and track choices, then prepares and plays under a new
     * timeline id.
     */
    public final void startCandidate(PlayerSession slot) {
        MainActivity activity = slot.activity;
        PlaybackLayer owner = slot.owner;
        // Without a selection or a source the method returns before touching the slot, so its
        // state and engine stay as they were.
        PlaybackSegment selection = slot.selection;
        if (selection == null) {
            return;
        }
        ManifestInfo source = selection.getSource();
        if (source == null) {
            return;
        }
        CodecInfo codec = source.codec;
        // 一周内软解成功过的线路直接使用软解
        if (slot.decoderMode == AutoMode.AUTO && slot.decoderOverride == null) {
            String url = source.url;
            String container = source.container.name();
            long currentTimeMillis = System.currentTimeMillis();
            ConsentStore store = this.softwareDecodeHistory;
            // A missing entry reads as 0, which fails the lastSuccess > 0 test below.
            long lastSuccess = store.preferences.getLong(ConsentStore.key(url, container), 0L);
            // 604800000 ms is 7 days; requiring currentTimeMillis >= lastSuccess rejects a stored
            // time in the future, e.g. stored 1 000 000 and now 87 400 000 is one day later and
            // passes.
            if (lastSuccess > 0L && currentTimeMillis >= lastSuccess && currentTimeMillis - lastSuccess < 604800000L) {
                slot.decoderOverride = AutoMode.SOFTWARE;
                // Marking the software retry as attempted stops handlePlaybackError from choosing
                // it again for this slot.
                slot.attemptedRecoveries.add(DecoderType.SOFTWARE_DECODER);
            }
        }

        Long slotRequestId = slot.requestId;
        PlayerState selected = PlayerState.SELECTED;
        // A SELECTED slot restarting for the tracked request gets a fresh all-false readiness
        // record, so commit waits for new frames instead of ones from the failed line.
        if (slot.state == selected) {
            PositionInfo tracked = this.playbackState;
            Long trackedRequestId = tracked != null ? Long.valueOf(tracked.requestId) : null;
            if (slotRequestId != null && slotRequestId.equals(trackedRequestId)) {
                this.playbackState = new PositionInfo(slotRequestId.longValue(), false, false, false, false, false, false, false, false);
            }
        }

        // candidate_start is logged with the state, line index and line count before any state is
        // reset.
        PlaybackEventLog.logPlaybackEvent(ObjectUtils.formatEvent(
                "candidate_start",
                slot.state.name(),
                slot.channel,
                slot.decoderMode,
                source,
                selection.currentIndex,
                selection.sources.size(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194176
        ));

        // The watchdog is armed only for a SELECTED slot of the tracked request on a LibVLC line
        // whose channel asks for it; each other case nulls timeoutRequest.
        CatchupInfo timeoutRequest = this.switchRequest;
        if (timeoutRequest != null) {
            if (slot.state == selected) {
                Long requestId = slot.requestId;
                if (requestId != null && requestId.longValue() == timeoutRequest.requestId) {
                    MediaLabel slotChannel = slot.channel;
                    boolean needsTimeout = slotChannel != null && slotChannel.needsSwitchTimeout;
                    if (codec != CodecInfo.LIBVLC || !needsTimeout) {
                        timeoutRequest = null;
                    }
                } else {
                    timeoutRequest = null;
                }
            } else {
                timeoutRequest = null;
            }
            if (timeoutRequest != null) {
                // 12000 ms from now; scheduleSwitchTimeout first cancels any watchdog still
                // pending.
                scheduleSwitchTimeout(timeoutRequest, System.nanoTime() / 1000000L, 12000L);
            }
        }

        // Cleared so readiness checks wait for a frame from the new load.
        slot.surfaceReady = false;
        // When the on-screen foreground slot restarts, its timeline is published again to both
        // timeline listeners before its state is cleared.
        if (slot == owner.activeSlot && slot.state == PlayerState.ACTIVE && slot.foreground) {
            TimelineSnapshot snapshot = slot.getTimeline();
            if (snapshot != null) {
                FormatListener playbackTimelineHandler = owner.getOnPlaybackTimelineChanged();
                if (playbackTimelineHandler != null) {
                    playbackTimelineHandler.invoke(snapshot.timeline);
                }
                FormatListener activePlaybackTimelineHandler = owner.getOnActivePlaybackTimelineChanged();
                if (activePlaybackTimelineHandler != null) {
                    activePlaybackTimelineHandler.invoke(snapshot);
                }
            }
        }
        // Per-load state is reset so the overlay, feedback and foreground listener do not report
        // values from the previous line.
        slot.clearPending();
        slot.cancelPending();
        // loadStage 1 with prepared and finished false makes hasPlaybackProgress false until the
        // engine reports further progress.
        slot.loadStage = 1;
        slot.prepared = false;
        slot.finished = false;
        slot.position = 0L;
        owner.notifyForegroundPlayback();
        slot.playing = false;
        slot.videoFormat = null;
        slot.fallbackName = null;
        slot.selectedFormats = null;
        slot.trackInfo = null;
        slot.audioState = new DisplayInfo();
        slot.subtitleState = new CueBuilder(null, null, 7);
        slot.mediaInfo = new MediaInfoChange(null, null, null, null, null, null, null);
        MediaLabel channel = slot.channel;
        // A slot without a channel falls back to SURFACE rendering.
        RenderMode renderMode = channel != null ? RenderBlock.of(channel, owner.useHwDecoder).renderMode : RenderMode.SURFACE;
        // A blocked channel must never reach this point; onChannelBlocked is the path for it.
        if (renderMode == RenderMode.BLOCKED) {
            Intrinsics.throwIllegalArgument("Blocked channels cannot create a playback engine.");
            return;
        }
        AutoMode override = slot.decoderOverride;
        AutoMode decoderMode = override == null ? slot.decoderMode : override;
        if (renderMode == RenderMode.BLOCKED) {
            Intrinsics.throwIllegalArgument("Failed requirement.");
            return;
        }
        // Ordinal 0 takes the PlayerView and Media3 engine path, ordinal 1 the VLC layout and
        // VlcEngine path; any other ordinal hits the unreachable assertion.
        int codecOrdinal = codec.ordinal();
        FrameLayout view;
        if (codecOrdinal != 0) {
            if (codecOrdinal != 1) {
                Assertions.unreachable();
                return;
            }
            view = slot.vlcLayout;
        } else {
            view = slot.playerView;
        }

        // The view is rebuilt only when the render mode changed or no view exists yet; old views
        // are detached and removed first so two video views for one slot never coexist.
        if (slot.renderMode != renderMode || view == null) {
            slot.detachView();
            slot.removeViews(false);
            slot.renderMode = renderMode;
            // Render mode NONE keeps no view, and the Media3 engine is then built with a null
            // target.
            if (renderMode == RenderMode.NONE) {
                view = null;
            } else {
                if (codecOrdinal == 0) {
                    LayoutInflater inflater = LayoutInflater.from(owner.getContext());
                    // Ordinal 1 inflates the texture layout and 2 the surface layout; ordinals 0
                    // and 3 throw because those modes own no PlayerView.
                    int modeOrdinal = renderMode.ordinal();
                    int layoutId;
                    if (modeOrdinal == 1) {
                        layoutId = R.layout.view_native_player_texture;
                    } else if (modeOrdinal == 2) {
                        layoutId = R.layout.view_native_player_surface;
                    } else if (modeOrdinal == 0 || modeOrdinal == 3) {
                        throw new IllegalStateException(renderMode + " does not own a PlayerView.");
                    } else {
                        Assertions.unreachable();
                        return;
                    }
                    // Inflated without attaching, since the addView below inserts it at index 0
                    // with explicit params.
                    XptvPlayerView playerView = (XptvPlayerView) inflater.inflate(layoutId, owner, false);
                    view = playerView;
                    // The built-in controller is turned off and hidden.
                    playerView.setUseController(false);
                    playerView.hideController();
                    PlaybackHelpers.applyBackground(view, PlaybackHelpers.defaultBackground());
                } else {
                    if (codecOrdinal != 1) {
                        Assertions.unreachable();
                        return;
                    }
                    view = new VLCVideoLayout(activity);
                    // The VLC layout starts GONE and keeps the screen on while it is attached.
                    view.setVisibility(View.GONE);
                    view.setKeepScreenOn(true);
                }
                // The view is inserted at index 0 with MATCH_PARENT sizes, so video sits
                // beneath the overlay and every other child.
                owner.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                if (codecOrdinal != 0) {
                    if (codecOrdinal != 1) {
                        Assertions.unreachable();
                        return;
                    }
                    slot.vlcLayout = view;
                } else {
                    slot.playerView = (XptvPlayerView) view;
                }
            }
        }

        // State ordinals 0 to 2 (IDLE, ACTIVE, SELECTED, in the order planPreloads maps them) give
        // the MAIN role; ordinal 3 (PRELOAD) gives the PRELOAD role.
        PlaybackEngine engine = slot.engine;
        int stateOrdinal = slot.state.ordinal();
        SlotRole role;
        if (stateOrdinal != 0 && stateOrdinal != 1 && stateOrdinal != 2) {
            if (stateOrdinal != 3) {
                Assertions.unreachable();
                return;
            }
            role = SlotRole.PRELOAD;
        } else {
            role = SlotRole.MAIN;
        }
        CodecInfo engineCodec = engine != null ? engine.engineType() : null;
        // 编解码器、解码模式、槽位角色和渲染方式都一致时复用现有引擎
        if (engineCodec == codec
                && slot.lastDecoderMode == decoderMode
                && slot.lastRole == role
                && slot.lastRenderMode == renderMode) {
            if (engine == null) {
                Intrinsics.throwIllegalState("Required value was null.");
                return;
            }
        } else {
            // Rebuild path: the old engine is detached and the PlayerView background reset before
            // a new engine takes the view.
            slot.detachView();
            XptvPlayerView playerView = slot.playerView;
            if (playerView != null) {
                PlaybackHelpers.applyBackground(playerView, PlaybackHelpers.defaultBackground());
            }
            // The new epoch goes into the listener and into both engineEpoch and boundEpoch, so
            // each engine build gets an epoch one higher than the last.
            long engineEpoch = slot.engineEpoch + 1L;
            PlayerEventListener eventListener = new PlayerEventListener(engineEpoch, slot, owner);
            if (codecOrdinal != 0) {
                if (codecOrdinal != 1) {
                    Assertions.unreachable();
                    return;
                }
                if (view == null) {
                    Intrinsics.throwIllegalArgument("LibVLC playback requires a video output.");
                    return;
                }
                // The texture flag is true only for TEXTURE mode; VLC cannot run without its
                // layout, hence the check above.
                engine = new VlcEngine(activity, (VLCVideoLayout) view, renderMode == RenderMode.TEXTURE, eventListener);
            } else {
                XptvPlayerView target;
                if (view instanceof XptvPlayerView) {
                    target = (XptvPlayerView) view;
                } else {
                    target = null;
                }
                // The Media3 engine gets the decoder mode and role chosen above; target is null
                // when the view is not a PlayerView.
                engine = new XptvMedia3Player(activity, decoderMode, role, target, eventListener);
            }
            slot.engine = engine;
            slot.engineEpoch = engineEpoch;
            slot.boundEpoch = engineEpoch;
            slot.lastDecoderMode = decoderMode;
            slot.lastRole = role;
            slot.lastRenderMode = renderMode;
        }

        // lastState records what the engine was started as; prepareCandidate reads it to choose
        // between release and stop when it reuses the slot.
        slot.lastState = slot.state;
        // Volume, view attachment and scale mode are pushed on reused and new engines alike, since
        // a reused engine may hold values from its previous load.
        engine.setVolume(slot.volume);
        engine.applyViewAttachment(slot.foreground, slot.getAttachment());
        engine.setVideoScaleMode(slot.scaleMode);

        ChannelModel audioSelection = owner.audioTrackSelection;
        // The audio choice is dropped when trackFormatLocked is set by the audio reset recovery,
        // or when its content key or source id differs from the slot's; null tells the engine to
        // use no stored choice.
        if (!slot.trackFormatLocked && audioSelection != null) {
            MediaLabel current = slot.channel;
            if (!Intrinsics.areEqual(audioSelection.contentKey, current != null ? current.contentKey : null)
                    || !Intrinsics.areEqual(audioSelection.sourceId, slot.channelGroup)) {
                audioSelection = null;
            }
        } else {
            audioSelection = null;
        }
        engine.setAudioChoice(audioSelection);

        SourceKey subtitleSelection = owner.subtitleTrackSelection;
        // Same match for subtitles, without the lock; a choice for another channel becomes null.
        if (subtitleSelection != null) {
            MediaLabel current = slot.channel;
            if (!Intrinsics.areEqual(subtitleSelection.contentKey, current != null ? current.contentKey : null)
                    || !Intrinsics.areEqual(subtitleSelection.sourceId, slot.channelGroup)) {
                subtitleSelection = null;
            }
        } else {
            subtitleSelection = null;
        }
        engine.setSubtitleChoice(subtitleSelection);

        // Each start takes the next id from the timeline's counter, e.g. value 4 becomes 5, stores
        // it as currentId and clears any pending timeline before prepare gets 5.
        Sequence timeline = slot.timeline;
        LongCounter counter = timeline.counter;
        long timelineId = counter.value + 1L;
        counter.value = timelineId;
        timeline.currentId = timelineId;
        timeline.pending = null;
        slot.setRequestId(slot.requestId);
        // prepare receives the line, the slot's protocol and the new timeline id, and play follows
        // at once.
        engine.prepare(source, slot.protocol, timelineId);
        engine.play();
    }

    public final void requestCoverSnapshot(MediaLabel channel, long generation, PlayerSession candidate) {
        // A channel with a cover image URL needs no captured frame, so the pending media state is
        // cleared and nothing is captured.
        if (PlaybackHelpers.coverImageUrl(channel) != null) {
            this.pendingMediaKey = null;
            this.hasPendingMedia = false;
            return;
        }
        PlayerSession slot = this.activeSlot;
        boolean isActive = slot.state == PlayerState.ACTIVE;
        boolean isCandidate = slot == candidate;
        boolean playing = slot.playing;
        // Capture only from an ACTIVE, playing slot that is not the candidate; otherwise the
        // pending media state is cleared.
        if (!isActive || isCandidate || !playing) {
            slot = null;
        }
        if (slot == null) {
            this.pendingMediaKey = null;
            this.hasPendingMedia = false;
            return;
        }

        // The callback receives the frame together with channel and generation; without an engine
        // it gets null at once.
        CheckActiveCallback check = new CheckActiveCallback(this, channel, generation, slot, 0);
        PlaybackEngine engine = slot.engine;
        if (engine == null) {
            check.onResult(null);
            return;
        }
        engine.captureFrame(check);
    }

    /**
     * Shuts everything down: timers, waits and captures are cancelled first so no posted task runs
     * against released slots, then selections, cover, overlay and switch state are cleared, every
     * slot is destroyed, and listeners hear the empty state.
     */
    public final void release() {
        cancelSwitchTimeout();
        clearPreDrawCommit();
        clearCoverWait();
        resetPendingSwitch();
        resetCoverCapture();
        cancelPreloadTimeout();
        // Track choices are dropped so a later session starts with no audio or subtitle selection.
        this.audioTrackSelection = null;
        this.subtitleTrackSelection = null;
        clearCoverImage();

        PlaybackOverlay playbackOverlay = this.overlay;
        playbackOverlay.hideLoading();
        playbackOverlay.hideError();
        playbackOverlay.refresh();

        this.playbackState = null;
        this.switchRequest = null;
        this.previousSlot = null;
        this.releasedSlot = null;
        this.pendingKey = null;
        this.switchKey = null;
        this.switchState = new SwitchState(null, null, null);

        // DESTROY_FOR_LIFECYCLE for each of the three slots, including the primary one.
        for (PlayerSession slot : slots) {
            slot.release(ReleaseReason.DESTROY_FOR_LIFECYCLE);
        }

        // activeSlot goes back to primarySlot, and the active-channel listener then gets null.
        this.activeSlot = primarySlot;
        this.candidateSlot = null;
        notifyForegroundPlayback();
        notifyAudioTrackState();
        notifySubtitleTrackState();
        FormatListener onActiveChannelChangedListener = this.activeChannelListener;
        if (onActiveChannelChangedListener != null) {
            onActiveChannelChangedListener.invoke(null);
        }
    }

    /**
     * Stops PRELOAD slots with stop(true), after cancelling the timeout; releasePreloads below
     * releases them at once instead.
     */
    public final void stopPreloads() {
        cancelPreloadTimeout();
        // The matching slots are collected before any is stopped, so state changes made by stop do
        // not affect the scan.
        ArrayList<PlayerSession> preloads = new ArrayList<>();
        for (PlayerSession slot : this.slots) {
            if (slot.state == PlayerState.PRELOAD) {
                preloads.add(slot);
            }
        }
        for (PlayerSession slot : preloads) {
            slot.stop(true);
        }
    }

    public final void releasePreloads() {
        cancelPreloadTimeout();
        ArrayList<PlayerSession> preloads = new ArrayList<>();
        for (PlayerSession slot : this.slots) {
            if (slot.state == PlayerState.PRELOAD) {
                preloads.add(slot);
            }
        }
        for (PlayerSession slot : preloads) {
            // releaseImmediately instead of stop, for callers that need the engines gone.
            PlayerSession.releaseImmediately(slot);
        }
    }

    /**
     * Shows the blocked state for a channel whose render mode is BLOCKED; any other mode throws.
     */
    public final void onChannelBlocked(RenderBlock renderBlock) {
        if (renderBlock.renderMode != RenderMode.BLOCKED) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        // Preloads, the candidate and any tracked switch are torn down first, so nothing started
        // for the blocked channel keeps running.
        this.pendingChannels = EmptyList.INSTANCE;
        releasePreloads();
        releaseCandidate();
        // cancelSwitch runs only for a tracked switch, and it may bring back the previous slot
        // before the stop below.
        if (this.playbackState != null) {
            cancelSwitch();
        }

        this.overlay.hideError();
        // The channel gets no player: the slot on screen stops and the blocked state shows.
        this.lastMediaKey = null;
        this.activeSlot.stop(true);
        clearCoverImage();
        this.overlay.showBlocked(renderBlock);
    }

    /**
     * Three outcomes: the active slot already plays the channel, the candidate already loads it,
     * or a new switch starts, possibly after capturing a frame from the playing slot for the
     * cover.
     */
    public final void playChannel(MediaLabel channel) {
        releasePreloads();
        PlayerSession active = this.activeSlot;
        // matches also compares decoder mode and protocol, so a changed decoder setting counts as
        // a different channel and goes through a full switch.
        if (active.state == PlayerState.ACTIVE && active.matches(channel, this.decoderMode, this.streamProtocol)) {
            resetPendingSwitch();
            releaseCandidate();
            this.activeSlot.setScaleMode(this.scaleMode);
            this.activeSlot.setAudioTrackSelection(this.audioTrackSelection);
            this.activeSlot.setSubtitleTrackSelection(this.subtitleTrackSelection);
            this.activeSlot.setVolume(1.0F);
            this.activeSlot.setForeground(true);
            this.activeSlot.activate();
            resetCoverCapture();

            PlaybackOverlay playbackOverlay = this.overlay;
            playbackOverlay.hideLoading();
            clearCoverImage();
            playbackOverlay.refresh();
            notifyAudioTrackState();
            notifySubtitleTrackState();
            return;
        }

        // A candidate for the same channel gets the current settings and a commit attempt; if it
        // is not ready and stays the candidate, activate is called on it.
        PlayerSession candidate = this.candidateSlot;
        if (candidate != null) {
            if (candidate.matches(channel, this.decoderMode, this.streamProtocol)) {
                candidate.setScaleMode(this.scaleMode);
                candidate.setAudioTrackSelection(this.audioTrackSelection);
                candidate.setSubtitleTrackSelection(this.subtitleTrackSelection);
                // tryCommitCandidate commits only when the readiness rules hold, and a commit
                // clears candidateSlot, which the check below uses.
                tryCommitCandidate(candidate);
                if (this.candidateSlot == candidate) {
                    candidate.activate();
                    return;
                }
                return;
            }
            releaseCandidate();
        }
        // Same channel as the switch already waiting on a capture: no second capture is started.
        if (Intrinsics.areEqual(this.lastMediaKey, MediaKey.of(channel))) {
            return;
        }
        // Any older snapshot wait is removed and the generation raised, so its result fails
        // isSnapshotCurrent.
        clearSnapshotWait();
        this.switchGeneration += 1L;
        this.lastMediaKey = MediaKey.of(channel);
        this.hasPendingMedia = false;
        long generation = this.switchGeneration;
        PlayerSession current = this.activeSlot;
        boolean isActive = current.state == PlayerState.ACTIVE;
        boolean isCandidate = current == this.candidateSlot;
        boolean playing = current.playing;
        // Capture needs an ACTIVE, playing slot that is not the candidate; without one the switch
        // goes ahead at once.
        if (!isActive || isCandidate || !playing) {
            current = null;
        }
        if (current == null) {
            switchAfterSnapshot(channel, generation);
            return;
        }
        // The callback carries channel and generation so the result can be checked against
        // isSnapshotCurrent; without an engine it gets null at once.
        CheckActiveCallback callback = new CheckActiveCallback(this, channel, generation, current, 1);
        PlaybackEngine engine = current.engine;
        if (engine == null) {
            callback.onResult(null);
            return;
        }
        engine.captureFrame(callback);
    }

    /**
     * Reports the outcome of one recovery attempt; the attempt's start time is removed, so each
     * attempt is reported at most once and a type with no recorded start is ignored.
     */
    public final void reportRecovery(PlayerSession slot, ErrorEvent event, DecoderType type, String decision) {
        Long startTime = (Long) slot.decoderAttempts.remove(type);
        if (startTime == null) {
            return;
        }
        long startMs = startTime;
        // The message stored when the attempt began wins; otherwise the event's message, else
        // null.
        String errorString = (String) slot.decoderErrors.remove(type);
        if (errorString == null) {
            if (event != null) {
                errorString = event.message;
            } else {
                errorString = null;
            }
        }
        PlaybackSegment selection = slot.selection;
        ManifestInfo manifestInfo;
        if (selection != null) {
            manifestInfo = selection.getSource();
        } else {
            manifestInfo = null;
        }

        // A software decode that SUCCEEDED stores the current time under url and container, which
        // lets startCandidate choose software decoding for the next 7 days.
        if (decision.equals("SUCCEEDED") && type == DecoderType.SOFTWARE_DECODER && manifestInfo != null) {
            String url = manifestInfo.url;
            String container = manifestInfo.container.name();
            long currentTimeMillis = System.currentTimeMillis();
            ConsentStore store = this.softwareDecodeHistory;
            store.preferences.edit().putLong(ConsentStore.key(url, container), currentTimeMillis).apply();
        }

        MediaLabel channel = slot.channel;
        String channelName = channel != null ? channel.name : null;
        String sourceUrl = manifestInfo != null ? manifestInfo.url : null;
        String title = channel != null ? channel.title : null;
        ContainerType container = manifestInfo != null ? manifestInfo.container : null;
        CodecInfo codec = manifestInfo != null ? manifestInfo.codec : null;
        String actionName = type.name();
        Integer attempts = 1;
        // Elapsed time from nanoTime in milliseconds, floored at 0; e.g. start 5000 and now 5750
        // gives 750.
        long elapsed = System.nanoTime() / 1000000L - startMs;
        Long elapsedMs = elapsed < 0L ? 0L : elapsed;
        PlaybackEventInfo eventInfo = event != null ? buildEventInfo(event, slot, manifestInfo) : null;

        // The event is sent only with consent GRANTED and a client present; url and title go
        // through anonymize first.
        if (ConsentManager.consentState() == ConsentState.GRANTED) {
            ConsentClient client = ConsentManager.client;
            if (client != null) {
                ConsentContext context = ConsentManager.context;
                ZoneOffset offset = ZoneOffset.UTC;
                String containerName = container != null ? container.name() : null;
                String codecName = codec != null ? codec.name() : null;
                String[] keyParts = new String[2];
                RecoveryEvent recoveryEvent = new RecoveryEvent(
                        ConsentHelper.valueOrUnknown(channelName),
                        ConsentHelper.anonymize(sourceUrl),
                        ConsentHelper.anonymize(title),
                        ConsentHelper.valueOrUnknown(containerName),
                        ConsentHelper.valueOrUnknown(codecName),
                        ConsentHelper.valueOrUnknown("main"),
                        "recovery",
                        ConsentHelper.valueOrUnknown(errorString),
                        "unknown", "unknown", "unknown", "unknown", "unknown", "unknown", "unknown",
                        "unknown", "unknown",
                        ConsentHelper.valueOrUnknown(errorString),
                        ConsentHelper.valueOrUnknown(actionName),
                        ConsentHelper.valueOrUnknown(decision),
                        attempts, elapsedMs, eventInfo, null, 8388608);
                JSONObject json = ConsentHelper.toJson(recoveryEvent);
                keyParts[0] = recoveryEvent.action;
                keyParts[1] = recoveryEvent.outcome;
                // The dedupe key joins the event's action and outcome with ":" after dropping
                // nulls.
                String dedupeKey = JoinUtils.joinToString(ArraysKt.filterNotNull(keyParts), ":", null, null, null, 62);
                client.send(EventFactory.build(EventCategory.PLAYBACK, null, "playback_recovery", context, json, dedupeKey, null, 33));
            }
        }
    }

    /**
     * Posts a watchdog for the request on this view, replacing any earlier one; the delay is
     * timeoutMs minus the time already spent since startMs, both on the nanoTime clock.
     */
    public final void scheduleSwitchTimeout(CatchupInfo request, long startMs, long timeoutMs) {
        cancelSwitchTimeout();
        long requestId = request.requestId;
        SwitchTimeoutTask task = new SwitchTimeoutTask(this, requestId, 1);
        this.switchTimeoutTask = task;
        // e.g. startMs 100 ms in the past and timeoutMs 12000 give 11900; a negative elapsed
        // counts as 0.
        long elapsedMs = System.nanoTime() / 1000000L - startMs;
        long remainingMs = timeoutMs - (elapsedMs < 0L ? 0L : elapsedMs);
        // A deadline already passed posts with delay 0, so the watchdog runs on the next loop
        // pass.
        postDelayed(task, remainingMs >= 0L ? remainingMs : 0L);
    }

    /**
     * A slot that has made progress gets one idle-release task after 60 000 ms; a slot without
     * progress has its pending work cleared instead.
     */
    public final void scheduleIdleRelease(PlayerSession slot) {
        if (hasPlaybackProgress(slot)) {
            SlotAction action = new SlotAction(this, 7, slot);
            // An idle-release task already posted is kept, so repeated calls never stack tasks or
            // push the deadline back.
            if (slot.idleRelease != null) {
                return;
            }
            AndroidTVDetector task = new AndroidTVDetector(slot, 2, action);
            slot.idleRelease = task;
            PlaybackEngine engine = slot.engine;
            View anchor;
            // Posted on the engine's view when there is one, else on this layer; anchorView
            // records it, as removing the callback needs the same view.
            if (engine == null || (anchor = engine.getView()) == null) {
                anchor = slot.owner;
            }
            slot.anchorView = anchor;
            anchor.postDelayed(task, 60000L);
            return;
        }
        slot.clearPending();
    }

    /**
     * Posts one 10 000 ms preload timeout, and only when some slot is PRELOAD; a timer already
     * pending or no slots means nothing is posted.
     */
    public final void schedulePreloadTimeout() {
        if (this.preloadTimer != null) {
            return;
        }
        List<PlayerSession> allSlots = this.slots;
        if (allSlots != null && allSlots.isEmpty()) {
            return;
        }
        for (PlayerSession slot : allSlots) {
            if (slot.state == PlayerState.PRELOAD) {
                this.preloadTimer = new ConfirmTask(this, 0);
                postDelayed(this.preloadTimer, 10000L);
                return;
            }
        }
    }

    /**
     * Picks a slot for a new channel, stops or releases what it held, selects and starts it; with
     * no usable slot the method only clears releasedSlot and returns.
     */
    public final void prepareCandidate(MediaLabel channel) {
        // The line selection is made up front so the search can test codec support against its
        // first source.
        PlaybackSegment selection = PlaybackSegment.select(channel);
        ManifestInfo source = selection.getSource();
        PlayerSession released = this.releasedSlot;
        RenderMode renderMode = RenderBlock.of(channel, this.useHwDecoder).renderMode;
        ValueMapper mapper = new ValueMapper(27);
        List<PlayerSession> allSlots = this.slots;

        // 按优先级依次挑选可复用的槽位
        PlayerSession target = null;
        // Eight passes in fixed order: free slot, mapper-accepted slot that can host the codec in
        // MAIN role, PRELOAD slot, mapper-accepted slot; the first four skip releasedSlot, the
        // last four repeat them allowing it.
        for (PlayerSession session : allSlots) {
            if (session != released && session.isFree()) {
                target = session;
                break;
            }
        }
        // This pass and its repeat need a source; with none, canHost is never asked.
        if (target == null) {
            for (PlayerSession session : allSlots) {
                if (session == released || !(Boolean) mapper.invoke(session)) {
                    continue;
                }
                if (source != null && session.canHost(source.codec, decoderMode, SlotRole.MAIN, renderMode)) {
                    target = session;
                    break;
                }
            }
        }
        // A PRELOAD slot is taken before the last mapper-only pass, e.g. slot 1 preloading another
        // channel gives way when no slot is free.
        if (target == null) {
            for (PlayerSession session : allSlots) {
                if (session != released && session.state == PlayerState.PRELOAD) {
                    target = session;
                    break;
                }
            }
        }
        if (target == null) {
            for (PlayerSession session : allSlots) {
                if (session != released && (Boolean) mapper.invoke(session)) {
                    target = session;
                    break;
                }
            }
        }
        // From here releasedSlot may be chosen, so a just-dropped candidate is reused only when
        // nothing else fits.
        if (target == null) {
            for (PlayerSession session : allSlots) {
                if (session.isFree()) {
                    target = session;
                    break;
                }
            }
        }
        if (target == null) {
            for (PlayerSession session : allSlots) {
                if (!(Boolean) mapper.invoke(session)) {
                    continue;
                }
                if (source != null && session.canHost(source.codec, decoderMode, SlotRole.MAIN, renderMode)) {
                    target = session;
                    break;
                }
            }
        }
        if (target == null) {
            for (PlayerSession session : allSlots) {
                if (session.state == PlayerState.PRELOAD) {
                    target = session;
                    break;
                }
            }
        }
        if (target == null) {
            for (PlayerSession session : allSlots) {
                if ((Boolean) mapper.invoke(session)) {
                    target = session;
                    break;
                }
            }
        }

        PlayerSession slot = target;
        // Cleared whether or not a slot was found.
        this.releasedSlot = null;
        if (slot == null) {
            return;
        }

        // Flag 4 keeps the given channel in the log entry.
        logSwitchEventDefault(this, "candidate_prepare_started", channel, 4);
        AutoMode mode = this.decoderMode;
        MediaLabel activeChannel = this.activeSlot.channel;
        PlayerSession candidate = this.candidateSlot;
        MediaLabel candidateChannel = candidate != null ? candidate.channel : null;
        int lineCount = selection.sources.size();
        PlaybackEventLog.logPlaybackEvent(
                ObjectUtils.formatEvent("switch_start",
                        "SELECTED",
                        channel,
                        mode,
                        null,
                        null,
                        null,
                        lineCount,
                        activeChannel,
                        candidateChannel,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        4193392));

        // A slot last started as a preload is released with its primary surface kept for reuse;
        // other slots are only stopped.
        if (slot.lastState == PlayerState.PRELOAD) {
            slot.release(ReleaseReason.PRESERVE_PRIMARY_SURFACE_FOR_REUSE);
        } else {
            slot.stop(false);
        }

        // selectCandidate sets candidateSlot, so the planPreloads call below returns without work
        // while this candidate stands.
        selectCandidate(slot, channel, selection, false, false);
        startCandidate(slot);
        planPreloads(this.pendingChannels, false);
    }

    /**
     * Plans which slots preload which neighbours: stops preloads no longer wanted, gives remaining
     * targets to idle slots, starts texture-mode ones, then arms or cancels the timeout; when the
     * surfaces cannot be shared it only stops all preloads.
     */
    public final void planPreloads(List channels, boolean allowAnyIdleSlot) {
        // No planning during a queued handoff or while a candidate exists.
        if (!this.pendingPreDrawActions.isEmpty() || this.candidateSlot != null) {
            return;
        }
        PlaybackSegment activeSelection = this.activeSlot.selection;
        ManifestInfo activeSource;
        // A line that needs an exclusive surface on the active or candidate slot rules out
        // preloading.
        if (activeSelection == null || (activeSource = activeSelection.getSource()) == null
                || !RenderBlock.requiresExclusiveSurface(activeSource)) {
            PlayerSession candidate = this.candidateSlot;
            PlaybackSegment candidateSelection;
            ManifestInfo candidateSource;
            if (candidate == null || (candidateSelection = candidate.selection) == null
                    || (candidateSource = candidateSelection.getSource()) == null
                    || !RenderBlock.requiresExclusiveSurface(candidateSource)) {
                PlayerSession active = this.activeSlot;
                RenderMode activeMode = active.renderMode;
                PlayerSession candidateForMode = this.candidateSlot;
                RenderMode candidateMode = candidateForMode != null ? candidateForMode.renderMode : null;
                RenderMode surface = RenderMode.SURFACE;
                // SURFACE mode on either slot rules it out, as do engine kinds that cannot share
                // the surface.
                if (activeMode != surface && candidateMode != surface) {
                    CodecInfo kind = active.getEngineKind();
                    PlayerSession candidateForKind = this.candidateSlot;
                    if (PlaybackHelpers.canShareSurface(kind, candidateForKind != null ? candidateForKind.getEngineKind() : null)) {
                        List<PlayerSession> allSlots = this.slots;
                        // One PlanEntry per slot at its list index, recording its state, what it
                        // plays, and whether it is free.
                        ArrayList<PlanEntry> plan = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allSlots, 10));
                        int planIndex = 0;
                        for (PlayerSession slot : allSlots) {
                            int nextPlanIndex = planIndex + 1;
                            if (planIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            int ordinal = slot.state.ordinal();
                            PlannedState planned;
                            if (ordinal == 0) {
                                planned = PlannedState.IDLE;
                            } else if (ordinal == 1) {
                                planned = PlannedState.ACTIVE;
                            } else if (ordinal == 2) {
                                planned = PlannedState.SELECTED;
                            } else if (ordinal == 3) {
                                planned = PlannedState.PRELOAD;
                            } else {
                                Assertions.unreachable();
                                return;
                            }
                            MediaLabel slotChannel = slot.channel;
                            PlaybackSegment slotSelection;
                            RenderMode lastRenderMode;
                            CandidateInfo info;
                            // info is null unless channel, selection and lastRenderMode are all
                            // set; it holds id, group, decoder mode, protocol, sources and render
                            // mode, so a changed decoder or protocol makes an old preload count as
                            // unwanted.
                            if (slotChannel != null && (slotSelection = slot.selection) != null
                                    && (lastRenderMode = slot.lastRenderMode) != null) {
                                info = new CandidateInfo(slotChannel.id, slotChannel.group, slot.decoderMode,
                                        slot.protocol, slotSelection.sources, lastRenderMode);
                            } else {
                                info = null;
                            }
                            boolean isFree = slot.isFree();
                            plan.add(new PlanEntry(planIndex, planned, info, isFree));
                            planIndex = nextPlanIndex;
                        }

                        // Targets come from channels in order, filtered and mapped to preload
                        // targets. The seen set keeps only the first target per info.
                        kotlin.sequences.Sequence sequence = CollectionsKt.asSequence(channels);
                        // Channels pass the filter, then toPreloadPlannerTarget, and those without
                        // a source become null and drop out.
                        LayerCallback filter = new LayerCallback(this, 1);
                        kotlin.sequences.Sequence filtered = SequencesKt.filter(sequence, filter);
                        PreloadTargetReference toTarget = new PreloadTargetReference(1, this, PlaybackLayer.class,
                                "toPreloadPlannerTarget",
                                "toPreloadPlannerTarget(Lxyz/nb9/xptv/data/playlist/PlaylistChannel;)Lxyz/nb9/xptv/feature/live/PlayerSlotPreloadTarget;",
                                0, 0, 1);
                        Iterable targets = SequencesKt.asIterable(SequencesKt.mapNotNull(filtered, toTarget));

                        // Example with channels A, B, C and slots 0 ACTIVE on A, 1 PRELOAD on B, 2
                        // IDLE: targets are A, B, C here.
                        HashSet seen = new HashSet<>();
                        ArrayList<PreloadCandidate> candidates = new ArrayList<>();
                        for (Object item : targets) {
                            PreloadCandidate target = (PreloadCandidate) item;
                            if (seen.add(target.info)) {
                                candidates.add(target);
                            }
                        }

                        // Targets already ACTIVE or SELECTED are removed; in the example A is
                        // dropped, leaving B and C.
                        ArrayList<PreloadCandidate> distinctCandidates = new ArrayList<>();
                        outer:
                        for (PreloadCandidate preload : candidates) {
                            for (PlanEntry entry : plan) {
                                PlannedState state = entry.state;
                                if ((state == PlannedState.ACTIVE || state == PlannedState.SELECTED)
                                        && Intrinsics.areEqual(entry.info, preload.info)) {
                                    continue outer;
                                }
                            }
                            distinctCandidates.add(preload);
                        }

                        // Insertion-ordered set of wanted infos, used to tell which preloads to
                        // keep.
                        Collection distinctIds = new LinkedHashSet<>();
                        for (PreloadCandidate preload : distinctCandidates) {
                            distinctIds.add(preload.info);
                        }

                        // PRELOAD slots whose info is not wanted are stopped; in the example slot
                        // 1 stays because B is wanted.
                        ArrayList<PlanEntry> planEntriesToStopPrefetch = new ArrayList<>();
                        for (PlanEntry entry : plan) {
                            if (entry.state == PlannedState.PRELOAD && !CollectionsKt.contains(distinctIds, entry.info)) {
                                planEntriesToStopPrefetch.add(entry);
                            }
                        }

                        ArrayList<Integer> slotIndicesToStopPrefetch = new ArrayList<>(
                                CollectionsKt.collectionSizeOrDefault(planEntriesToStopPrefetch, 10));
                        for (PlanEntry entry : planEntriesToStopPrefetch) {
                            slotIndicesToStopPrefetch.add(Integer.valueOf(entry.index));
                        }

                        // stopMap shows each to-be-stopped slot as IDLE with no info, so the
                        // assignment below can reuse it.
                        LinkedHashMap<Integer, PlanEntry> stopMap = new LinkedHashMap<>();
                        for (PlanEntry original : plan) {
                            PlanEntry entry = original;
                            int index = entry.index;
                            if (slotIndicesToStopPrefetch.contains(index)) {
                                entry = new PlanEntry(index, PlannedState.IDLE, null, false);
                            }
                            stopMap.put(index, entry);
                        }

                        ArrayList<PreloadAssignment> selectedAssignments = new ArrayList<>();
                        // Each remaining target takes an idle slot: first the one the PREFERRED
                        // filter accepts, then the first that can host its codec in PRELOAD role,
                        // then, only when allowAnyIdleSlot is true, the first idle slot. A target
                        // with no slot is skipped. A granted slot is marked PRELOAD in stopMap so
                        // later targets cannot take it.
                        for (PreloadCandidate preload : distinctCandidates) {
                            // A target already held by a non-idle entry needs no slot; in the
                            // example B is skipped and C looks for one.
                            boolean isAlreadyInPlan = false;
                            for (PlanEntry entry : stopMap.values()) {
                                if (entry.state != PlannedState.IDLE && Intrinsics.areEqual(entry.info, preload.info)) {
                                    isAlreadyInPlan = true;
                                    break;
                                }
                            }
                            if (isAlreadyInPlan) {
                                continue;
                            }
                            // Idle entries are rebuilt for each target, so a slot granted to an
                            // earlier target no longer appears.
                            ArrayList<PlanEntry> idleEntries = new ArrayList<>();
                            for (PlanEntry entry : stopMap.values()) {
                                if (entry.state == PlannedState.IDLE) {
                                    idleEntries.add(entry);
                                }
                            }
                            PlanEntryFilter preferred = PlanEntryFilter.PREFERRED;
                            PlanEntry bestEntry = null;
                            for (PlanEntry entry : idleEntries) {
                                if ((Boolean) preferred.invoke(entry)) {
                                    bestEntry = entry;
                                    break;
                                }
                            }
                            if (bestEntry == null) {
                                for (PlanEntry entry : idleEntries) {
                                    ManifestInfo candidateLine = preload.segment.getSource();
                                    if (candidateLine == null) {
                                        continue;
                                    }
                                    PlayerSession host = slots.get(entry.index);
                                    if (host.canHost(candidateLine.codec, decoderMode, SlotRole.PRELOAD, preload.info.renderMode)) {
                                        bestEntry = entry;
                                        break;
                                    }
                                }
                                if (bestEntry == null) {
                                    // With allowAnyIdleSlot false a target that no slot suits gets
                                    // none; in the example C gets slot 2 only if it passes the
                                    // filter, can host the codec, or any idle slot is allowed.
                                    PlanEntry firstIdle = idleEntries.size() > 0 ? idleEntries.get(0) : null;
                                    bestEntry = allowAnyIdleSlot ? firstIdle : null;
                                }
                            }
                            if (bestEntry != null) {
                                int index = bestEntry.index;
                                selectedAssignments.add(new PreloadAssignment(index, preload));
                                // A granted slot is entered as PRELOAD with the target's info.
                                stopMap.put(index, new PlanEntry(index, PlannedState.PRELOAD, preload.info, false));
                            }
                        }

                        // Unwanted preloads stop before new ones start.
                        for (Integer slotIndex : slotIndicesToStopPrefetch) {
                            slots.get(slotIndex.intValue()).stop(true);
                        }

                        // Each assigned slot is stopped, set up for its channel, and started
                        // through startCandidate in the PRELOAD role.
                        for (PreloadAssignment assignment : selectedAssignments) {
                            PlayerSession target = slots.get(assignment.index);
                            PreloadCandidate preloadTarget = assignment.candidate;
                            MediaLabel channel = preloadTarget.channel;
                            PlaybackSegment segment = preloadTarget.segment;
                            // Only TEXTURE targets start; others keep their plan mark but their
                            // slot is left as it was.
                            if (RenderBlock.of(channel, this.useHwDecoder).renderMode != RenderMode.TEXTURE) {
                                continue;
                            }
                            // stop(false) clears what the slot held before it is reconfigured.
                            target.stop(false);
                            target.state = PlayerState.PRELOAD;
                            target.surfaceReady = false;
                            // preloadPending marks the slot as filling a frame, which
                            // hasFreshPreloadFrame requires.
                            target.preloadPending = true;
                            target.channel = channel;
                            target.channelId = channel.id;
                            target.channelGroup = channel.sourceId;
                            target.decoderMode = decoderMode;
                            target.protocol = streamProtocol;
                            target.selection = segment;
                            target.setVolume(0.0F);
                            target.setForeground(false);
                            startCandidate(target);
                        }

                        // The timeout is armed while any slot preloads and cancelled when none
                        // does.
                        for (PlayerSession session : slots) {
                            if (session.state == PlayerState.PRELOAD) {
                                schedulePreloadTimeout();
                                return;
                            }
                        }
                        cancelPreloadTimeout();
                        return;
                    }
                }
            }
        }
        // Reached when preloading is ruled out; any running preloads stop.
        stopPreloads();
    }

    /**
     * Turns a preload into the candidate when it already has a usable frame; otherwise releases it
     * and starts the channel afresh through prepareCandidate.
     */
    public final void promoteOrRestartPreload(PlayerSession slot, MediaLabel channel) {
        boolean preloadFresh = hasFreshPreloadFrame(slot);
        // The decision is computed once, so the frame check cannot change between choosing and
        // acting.
        switch (preloadFresh ? PreloadDecision.PROMOTE : PreloadDecision.RELEASE_AND_RESTART) {
            case PROMOTE:
                logSwitchEventDefault(this, "candidate_prepare_started", channel, 4);
                PlaybackSegment segment = slot.selection;
                PlaybackSegment selection = segment == null ? PlaybackSegment.select(channel) : segment;
                // The slot keeps its surfaceReady value, and keepForeground is true for a fresh
                // frame so its foreground state is not turned off.
                selectCandidate(slot, channel, selection, slot.surfaceReady, preloadFresh);
                tryCommitCandidate(slot);
                // If the commit did not happen and the slot is still the candidate, it is
                // activated and preloads are planned.
                if (candidateSlot == slot) {
                    slot.activate();
                    planPreloads(pendingChannels, false);
                }
                break;
            case RELEASE_AND_RESTART:
                logSwitchEventDefault(this, "preload_restarted_for_fresh_frame", channel, 4);
                // Released with its primary surface kept, so prepareCandidate can pick the same
                // slot again.
                slot.release(ReleaseReason.PRESERVE_PRIMARY_SURFACE_FOR_REUSE);
                prepareCandidate(channel);
                break;
            default:
                Assertions.unreachable();
        }
    }

    /**
     * Commits the candidate once ready. For a tracked request with video and audio ready, it first
     * promotes: muted, raised over a SURFACE view, put in the foreground, then committed with
     * handoff now if it holds a fresh preload frame, or after its surface is ready.
     */
    public final void tryCommitCandidate(PlayerSession slot) {
        if (slot != this.candidateSlot || slot.state != PlayerState.SELECTED) {
            return;
        }
        PositionInfo positionInfo = this.playbackState;
        // Promotion path needs the slot's request id to match, and the record not committed, both
        // video and audio ready, and not already promoting.
        if (positionInfo != null) {
            long requestId = positionInfo.requestId;
            Long slotRequestId = slot.requestId;
            if (slotRequestId != null && slotRequestId.longValue() == requestId && !positionInfo.committed
                    && positionInfo.videoReady && positionInfo.audioReady && !positionInfo.promoting) {
                boolean freshPreloadFrame = hasFreshPreloadFrame(slot);
                if (slot == this.candidateSlot) {
                    Long currentRequestId = slot.requestId;
                    if (currentRequestId == null || currentRequestId.longValue() != requestId) {
                        return;
                    }
                    PositionInfo current = this.playbackState;
                    if (current != null) {
                        if (current.requestId != requestId) {
                            current = null;
                        }
                        if (current != null) {
                            // markPromoting blocks this path on later calls while the
                            // surface-ready wait is open.
                            this.playbackState = requestId == current.requestId ? current.markPromoting() : current;
                            slot.setVolume(0.0F);
                            PlayerSession previous = this.previousSlot;
                            // With a SURFACE view on either side, the new view is brought to the
                            // front, and a visible cover is shown again so it stays above it.
                            if (slot.renderMode == RenderMode.SURFACE
                                    || (previous != null ? previous.renderMode : null) == RenderMode.SURFACE) {
                                PlaybackEngine engine = slot.engine;
                                if (engine != null) {
                                    View renderedView = engine.getView();
                                    if (renderedView != null) {
                                        renderedView.bringToFront();
                                    }
                                }
                                PlaybackOverlay playbackOverlay = this.overlay;
                                if (playbackOverlay.isCoverVisible()) {
                                    playbackOverlay.showCover();
                                }
                            }
                            // Foreground is set before the wait so the slot can present its first
                            // frame.
                            slot.setForeground(true);
                            // A fresh preload frame is already on screen, so the record is marked
                            // promoted and the commit uses the handoff path at once.
                            if (freshPreloadFrame) {
                                PlaybackEngine engine = slot.engine;
                                if (engine != null) {
                                    View renderedView = engine.getView();
                                    if (renderedView != null) {
                                        renderedView.bringToFront();
                                    }
                                }
                                PositionInfo latest = this.playbackState;
                                this.playbackState = latest != null ? latest.markPromoted(requestId) : null;
                                commitCandidate(slot, true);
                                return;
                            }
                            // Otherwise SurfaceReadyCallback is run once the slot is ready,
                            // carrying the request id.
                            slot.runOnReady(new SurfaceReadyCallback(requestId, slot, this));
                            return;
                        }
                        return;
                    }
                }
                return;
            }
        }
        // Fallback: a tracked record must match the slot and be ready; without a record, the slot
        // must have a surface and either play or carry audio-only formats.
        PositionInfo tracked = this.playbackState;
        if (tracked != null) {
            if (slot != this.candidateSlot) {
                return;
            }
            Long slotRequestId = slot.requestId;
            long requestId = tracked.requestId;
            if (slotRequestId == null || slotRequestId.longValue() != requestId || !tracked.isReady()) {
                return;
            }
        } else {
            // Untracked example: surfaceReady true and playing false with video null and audio
            // present commits; surfaceReady true with no formats waits.
            SubtitleData formats = slot.selectedFormats;
            boolean surfaceReady = slot.surfaceReady;
            boolean playing = slot.playing;
            if ((!surfaceReady || !playing)
                    && (!surfaceReady || formats == null || formats.videoFormat != null || formats.audioFormat == null)) {
                return;
            }
        }
        commitCandidate(slot, false);
    }

    /**
     * True only when the preload is filling a frame, has a surface, plays, the shown slot is not
     * in SURFACE mode, and the frame fits the programme's media size.
     */
    public final boolean hasFreshPreloadFrame(PlayerSession slot) {
        MediaLabel channel = slot.channel;
        Programme programme;
        MediaSourceResult mediaSource;
        if (channel != null && (programme = channel.getProgramme()) != null) {
            mediaSource = programme.mediaSource;
        } else {
            mediaSource = null;
        }
        boolean preloadFillingFrame = slot.preloadPending;
        boolean surfaceReady = slot.surfaceReady;
        boolean playing = slot.playing;
        PlaybackSegment selection = slot.selection;
        ManifestInfo source;
        ContainerType container;
        if (selection != null && (source = selection.getSource()) != null) {
            container = source.container;
        } else {
            container = null;
        }
        RenderMode renderMode = slot.renderMode;
        PlayerSession previous = this.previousSlot;
        RenderMode shownMode;
        // The shown mode is the previous slot's, else the active slot's, as that is what the
        // preload's view would replace.
        if (previous == null || (shownMode = previous.renderMode) == null) {
            shownMode = activeSlot.renderMode;
        }
        Integer width = mediaSource != null ? mediaSource.width : null;
        Integer height = mediaSource != null ? mediaSource.height : null;
        SizeLimit sizeLimit = mediaSource != null ? mediaSource.sizeLimit : null;
        return preloadFillingFrame && surfaceReady && playing
                && shownMode != RenderMode.SURFACE
                && PlaybackHelpers.isFrameCompatible(container, renderMode, width, height, sizeLimit);
    }

    /**
     * Abandons the tracked switch: logs with the request's channel while switchRequest still
     * exists, clears timers, candidate and tracking, then brings back the previous slot if it is
     * still ACTIVE, or keeps only a visible cover.
     */
    public final void cancelSwitch() {
        CatchupInfo pendingRequest = this.switchRequest;
        // Logged before the request is cleared, since logSwitchEvent does nothing without one.
        logSwitchEventDefault(this, "switch_cancelled", null, 6);
        cancelSwitchTimeout();
        clearCoverWait();
        releaseCandidate();
        resetPendingSwitch();
        resetCoverCapture();
        this.playbackState = null;
        this.switchRequest = null;
        this.releasedSlot = null;
        this.pendingKey = null;

        PlaybackOverlay playbackOverlay = this.overlay;
        playbackOverlay.hideError();
        // previousSlot is read and nulled in one step so it is restored at most once.
        PlayerSession previous = this.previousSlot;
        this.previousSlot = null;
        PlayerState previousState = previous != null ? previous.state : null;
        // The previous slot returns to the foreground at full volume, and listeners hear its
        // channel again.
        if (previousState == PlayerState.ACTIVE) {
            this.activeSlot = previous;
            previous.setForeground(true);
            previous.setVolume(1.0F);
            previous.activate();
            this.switchKey = null;
            clearCoverImage();
            playbackOverlay.hideLoading();
            playbackOverlay.refresh();
            notifyAudioTrackState();
            notifySubtitleTrackState();
            MediaLabel channel = previous.channel;
            if (channel != null) {
                FormatListener channelChangedListener = this.activeChannelListener;
                if (channelChangedListener != null) {
                    channelChangedListener.invoke(channel);
                }
            }
            return;
        }
        // With nothing to return to, switchKey keeps the requested channel only while its cover is
        // visible.
        MediaKey key = null;
        if (pendingRequest != null) {
            MediaLabel requested = pendingRequest.channel;
            if (requested != null) {
                MediaKey requestedKey = MediaKey.of(requested);
                if (playbackOverlay.isCoverVisible()) {
                    key = requestedKey;
                }
            }
        }
        // hasPendingMedia follows switchKey, so a later selectCandidate shows that cover rather
        // than loading.
        this.switchKey = key;
        this.hasPendingMedia = key != null;
        playbackOverlay.hideLoading();
        playbackOverlay.refresh();
    }

    /**
     * Removes the watchdog from this view's queue and clears the field; safe to call when none is
     * posted.
     */
    public final void cancelSwitchTimeout() {
        SwitchTimeoutTask task = this.switchTimeoutTask;
        if (task != null) {
            removeCallbacks(task);
        }
        this.switchTimeoutTask = null;
    }

    /**
     * Undoes the handoff: the pre-draw listener, the posted runnable, the flags, and all queued
     * actions.
     */
    public final void clearPreDrawCommit() {
        ViewTreeObserver viewTreeObserver = this.activeObserver;
        ViewTreeObserver.OnPreDrawListener listener = this.activeListener;
        // Removal only on a live observer, as a dead ViewTreeObserver throws on removal.
        if (viewTreeObserver != null && viewTreeObserver.isAlive() && listener != null) {
            viewTreeObserver.removeOnPreDrawListener(listener);
        }
        ConfirmTask runnable = this.activeRunnable;
        if (runnable != null) {
            View view = this.activeView;
            if (view != null) {
                view.removeCallbacks(runnable);
            }
        }
        this.activeObserver = null;
        this.activeListener = null;
        this.activeView = null;
        this.activeRunnable = null;
        this.layoutPending = false;
        // Queued handoff actions are dropped without running.
        this.pendingPreDrawActions.clear();
    }

    /**
     * Undoes the snapshot wait armed for a frame capture, with the same live-observer check.
     */
    public final void clearSnapshotWait() {
        ViewTreeObserver viewTreeObserver = this.preDrawObserver;
        ViewTreeObserver.OnPreDrawListener onPreDrawListener = this.preDrawListener;
        if (viewTreeObserver != null && viewTreeObserver.isAlive() && onPreDrawListener != null) {
            viewTreeObserver.removeOnPreDrawListener(onPreDrawListener);
        }
        CoverRemovalTask runnable = this.preDrawRunnable;
        if (runnable != null) {
            View view = this.preDrawTarget;
            if (view != null) {
                view.removeCallbacks(runnable);
            }
        }
        this.preDrawObserver = null;
        this.preDrawListener = null;
        this.preDrawTarget = null;
        this.preDrawRunnable = null;
    }

    /**
     * Reads the active slot only, so a candidate's tracks are not reported until commit.
     */
    public final DisplayInfo getAudioTrackState() {
        return activeSlot.audioState;
    }

    /**
     * More than one track, e.g. two audio tracks gives true.
     */
    public final boolean getHasMultipleAudioTracks() {
        return getAudioTrackState().tracks.size() > 1;
    }

    public final FormatListener getOnActiveChannelChanged() {
        return this.activeChannelListener;
    }

    public final FormatListener getOnActivePlaybackTimelineChanged() {
        return this.activePlaybackTimelineListener;
    }

    public final CloseListener getOnAddSourceRequested() {
        return this.addSourceListener;
    }

    public final FormatListener getOnAudioTrackSelectionChanged() {
        return this.audioTrackSelectionListener;
    }

    public final SignalListener getOnAudioTrackSelectionCleared() {
        return this.audioTrackSelectionClearedListener;
    }

    public final FormatListener getOnAudioTrackStateChanged() {
        return this.audioTrackStateListener;
    }

    public final FormatListener getOnForegroundPlaybackChanged() {
        return this.foregroundListener;
    }

    public final FormatListener getOnPlaybackBandwidthEstimateChanged() {
        return this.bandwidthListener;
    }

    public final FormatListener getOnPlaybackFeedbackRequested() {
        return this.feedbackListener;
    }

    public final FormatListener getOnPlaybackSelectionCancelled() {
        return this.selectionCancelledListener;
    }

    public final SelectionSettledListener getOnPlaybackSelectionSettled() {
        return this.selectionSettledListener;
    }

    public final FormatListener getOnPlaybackTimelineChanged() {
        return this.timelineListener;
    }

    public final FormatListener getOnPlaybackTimelineInstanceActivated() {
        return this.timelineInstanceListener;
    }

    public final FormatListener getOnPlaybackTrackFormatChanged() {
        return this.trackFormatListener;
    }

    public final FormatListener getOnSubtitleSelectionChanged() {
        return this.subtitleSelectionListener;
    }

    public final SignalListener getOnSubtitleSelectionCleared() {
        return this.subtitleSelectionClearedListener;
    }

    public final FormatListener getOnSubtitleTrackStateChanged() {
        return this.subtitleTrackStateListener;
    }

    public final SignalListener getOnVideoResolutionChanged() {
        return this.videoResolutionListener;
    }

    public final CueBuilder getSubtitleTrackState() {
        return activeSlot.subtitleState;
    }

    /**
     * Cancels the slot's pending work for the cover wait and clears both fields.
     */
    public final void clearCoverWait() {
        PlayerSession coverSlot = this.coverTarget;
        if (coverSlot != null) {
            coverSlot.cancelPending();
        }
        this.coverRequestId = null;
        this.coverTarget = null;
    }

    /**
     * Drops a pending snapshot switch: the raised generation fails isSnapshotCurrent for any
     * capture still running.
     */
    public final void resetPendingSwitch() {
        clearSnapshotWait();
        // Counting up never repeats a value, short of long overflow.
        this.switchGeneration += 1L;
        this.lastMediaKey = null;
        this.hasPendingMedia = false;
    }

    /**
     * Moves cover capture to a new generation and clears the pending media key and flag.
     */
    public final void resetCoverCapture() {
        this.coverCaptureGeneration += 1L;
        this.pendingMediaKey = null;
        this.hasPendingMedia = false;
    }

    /**
     * Same pattern as cancelSwitchTimeout for the preload timer.
     */
    public final void cancelPreloadTimeout() {
        ConfirmTask task = this.preloadTimer;
        if (task != null) {
            removeCallbacks(task);
        }
        this.preloadTimer = null;
    }

    /**
     * Builds a feedback snapshot of the candidate, else the active slot; null when it has no
     * selection, source or channel.
     */
    public final FeedbackRequest buildFeedbackRequest() {
        // The candidate is preferred, since during a switch it is the one being loaded.
        PlayerSession slot = this.candidateSlot;
        if (slot == null) {
            slot = this.activeSlot;
        }
        PlaybackSegment selection = slot.selection;
        if (selection == null) {
            return null;
        }
        ManifestInfo source = selection.getSource();
        if (source == null) {
            return null;
        }

        PlaybackEngine engine = slot.engine;
        MediaInfoChange mediaInfo;
        // Live media info from the engine, else the value stored on the slot.
        if (engine == null || (mediaInfo = engine.getMediaInfo()) == null) {
            mediaInfo = slot.mediaInfo;
        }
        SubtitleData formats = mediaInfo.trackFormats;
        if (formats == null) {
            formats = slot.selectedFormats;
        }

        String decoderModeName = slot.decoderMode.name();
        AutoMode override = slot.decoderOverride;
        String effectiveModeName = (override == null ? slot.decoderMode : override).name();
        String loadedLine = source.lineName;
        String decoderName = mediaInfo.decoderName;
        // The decoder name from media info, else the slot's fallback name.
        String selectedLine = decoderName == null ? slot.fallbackName : decoderName;
        Integer loadStage = slot.loadStage;
        Boolean prepared = slot.prepared;
        Boolean finished = slot.finished;
        PlaybackEngine bufferEngine = slot.engine;
        long buffered;
        // Buffered duration of 0 when there is no engine or it reports a negative value.
        if (bufferEngine == null || (buffered = bufferEngine.getBufferedDurationMs()) < 0L) {
            buffered = 0L;
        }
        Long bufferedDurationMs = buffered;
        long position = slot.position;
        PlaybackEngine positionEngine = slot.engine;
        // The larger of the stored and engine positions, e.g. 5000 and 4800 give 5000.
        Long logicalPositionMs = Math.max(position, positionEngine != null ? positionEngine.getPositionMs() : 0L);
        Boolean playing = slot.playing;
        TrackFormat videoFormat;
        // Video format from the resolved track formats, else the slot's last video format; audio
        // has no such fallback.
        if (formats == null || (videoFormat = formats.videoFormat) == null) {
            videoFormat = slot.videoFormat;
        }
        TrackInfo videoTrack = videoFormat != null ? toTrackInfo(videoFormat) : null;
        TrackFormat audioFormat;
        TrackInfo audioTrack;
        if (formats != null && (audioFormat = formats.audioFormat) != null) {
            audioTrack = toTrackInfo(audioFormat);
        } else {
            audioTrack = null;
        }

        PlaybackEventInfo playbackEventInfo = new PlaybackEventInfo(
                null, null, null, null, null, null, null, decoderModeName, effectiveModeName, loadedLine, selectedLine, loadStage,
                prepared, finished, bufferedDurationMs, logicalPositionMs, playing, videoTrack, audioTrack);

        // Checked last, so a slot without a channel yields null even after the info is built.
        MediaLabel channel = slot.channel;
        if (channel == null) {
            return null;
        }
        return new FeedbackRequest(channel.name, source.url, channel.title, source.container, source.codec, playbackEventInfo);
    }

    /**
     * Marks a slot as the switch candidate: copies channel and settings in, mutes it, decides
     * cover or loading display, copies readiness the slot already has into the tracked record, and
     * keeps the outgoing slot in the foreground.
     */
    public final void selectCandidate(PlayerSession slot, MediaLabel channel, PlaybackSegment selection, boolean surfaceReady, boolean keepForeground) {
        Integer noResource = 0;
        // The outgoing slot is the previous one, else the active one, and only while ACTIVE and
        // not the slot itself.
        PlayerSession outgoing = this.previousSlot;
        if (outgoing == null) {
            outgoing = this.activeSlot;
        }
        boolean isActive = outgoing.state == PlayerState.ACTIVE;
        PositionInfo tracked = null;
        if (!isActive || outgoing == slot) {
            outgoing = null;
        }
        boolean hasCurrent = outgoing != null;
        String coverUrl;
        // A cover URL is used only when no switch is tracked and nothing is shown.
        if (this.playbackState != null || hasCurrent) {
            coverUrl = null;
        } else {
            coverUrl = PlaybackHelpers.coverImageUrl(channel);
        }
        boolean pendingMedia = this.hasPendingMedia;
        // The selection goes into switchState as the candidate segment.
        this.switchState = SwitchState.copy(this.switchState, null, selection, null, 1);
        slot.state = PlayerState.SELECTED;
        // lastState changes only when an engine exists, so a slot without one keeps the state
        // prepareCandidate reads.
        if (slot.engine != null) {
            slot.lastState = PlayerState.SELECTED;
        }
        slot.surfaceReady = surfaceReady;
        slot.channel = channel;
        slot.channelId = channel.id;
        slot.channelGroup = channel.sourceId;
        slot.decoderMode = this.decoderMode;
        slot.protocol = this.streamProtocol;
        PositionInfo tracking = this.playbackState;
        slot.requestId = tracking != null ? Long.valueOf(tracking.requestId) : null;
        RenderMode renderMode = RenderBlock.of(channel, this.useHwDecoder).renderMode;
        // Offscreen when something is shown and the new view is not SURFACE; otherwise covered.
        slot.attachment = renderMode != RenderMode.SURFACE && hasCurrent ? ViewAttachment.ATTACHED_OFFSCREEN : ViewAttachment.ATTACHED_COVERED;
        slot.selection = selection;
        slot.setScaleMode(this.scaleMode);
        slot.setAudioTrackSelection(this.audioTrackSelection);
        slot.setSubtitleTrackSelection(this.subtitleTrackSelection);
        slot.setVolume(0.0F);

        PlaybackOverlay playbackOverlay = this.overlay;
        // The cover loads into the overlay's image view with the current drawable as placeholder
        // and error image, so the old picture stays until the new one arrives.
        if (coverUrl != null) {
            ScaleMode mode = this.scaleMode;
            ImageView imageView = playbackOverlay.imageView;
            imageView.setScaleType(PlaybackHelpers.toScaleType(mode));
            Drawable drawable = imageView.getDrawable();
            // One shared loader for the image view's context.
            ImageLoader loader = PlaceholderDataSource.getSharedImageLoader(imageView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
            builder.data(coverUrl);
            builder.target(imageView);
            // No transition, so the cover swaps in without a fade.
            builder.transitionFactory(Transition.Factory.NONE);
            // The drawable setters also clear any placeholder or error resource id (noResource).
            if (drawable != null) {
                builder.placeholder(drawable);
                builder.error(drawable);
            }
            loader.enqueue(builder.build());
            playbackOverlay.showCover();
        } else if (pendingMedia) {
            playbackOverlay.showCover();
        } else if (hasCurrent) {
            clearCoverImage();
        } else {
            clearCoverImage();
        }
        // Loading shows only when nothing is on screen, there is no usable cover URL and no
        // pending media; e.g. a first tune with no cover shows loading.
        if (!hasCurrent && (coverUrl == null || StringsKt.isBlank(coverUrl)) && !pendingMedia) {
            playbackOverlay.showLoading();
        } else {
            playbackOverlay.hideLoading();
        }

        // keepForeground true leaves the slot's foreground state as it was, which
        // promoteOrRestartPreload uses for a preload already on screen.
        if (!keepForeground) {
            slot.setForeground(false);
        }

        this.candidateSlot = slot;

        // A preloaded slot may already have a frame, be playing, or know its formats; those are
        // written into the matching tracked record at once so commit need not wait for them again.
        Long slotRequestId = slot.requestId;
        if (slotRequestId != null) {
            long requestId = slotRequestId;
            PositionInfo current = this.playbackState;
            if (current != null) {
                if (current.requestId == requestId) {
                    tracked = current;
                }
                if (tracked != null) {
                    if (slot.surfaceReady) {
                        tracked = tracked.markFirstFrame(requestId);
                    }
                    if (slot.playing) {
                        tracked = tracked.markReady(requestId);
                    }
                    SubtitleData formats = slot.selectedFormats;
                    if (formats != null) {
                        boolean hasVideo = formats.videoFormat != null;
                        boolean hasAudio = formats.audioFormat != null;
                        if (requestId == tracked.requestId) {
                            tracked = tracked.withFormats(hasVideo, hasAudio);
                        }
                    }
                    this.playbackState = tracked;
                }
            }
        }

        // Pending media is used by this selection only.
        this.hasPendingMedia = false;
        if (outgoing != null) {
            // The outgoing slot is paused when a cover image is up, so the frozen frame matches
            // the cover.
            if (playbackOverlay.isCoverVisible() && playbackOverlay.imageView.getDrawable() != null) {
                PlaybackEngine engine = outgoing.engine;
                if (engine != null) {
                    engine.pause();
                }
            }
            outgoing.setForeground(true);
        }
        playbackOverlay.refresh();
    }

    /**
     * Carries out a switch after a capture, unless a newer playChannel or a reset made it stale.
     */
    public final void switchAfterSnapshot(MediaLabel channel, long generation) {
        if (!isSnapshotCurrent(channel, generation)) {
            return;
        }
        // The key is cleared so the next playChannel for this channel is not taken as already
        // pending.
        lastMediaKey = null;
        for (PlayerSession slot : slots) {
            slot.release(ReleaseReason.PRESERVE_PRIMARY_SURFACE_FOR_REUSE);
        }
        activeSlot = primarySlot;
        candidateSlot = null;
        switchState = new SwitchState(null, null, null);
        prepareCandidate(channel);
    }

    /**
     * Sends the active slot's audio state to the listener, if one is set.
     */
    public final void notifyAudioTrackState() {
        DisplayInfo audioTrackState = getAudioTrackState();
        FormatListener handler = this.audioTrackStateListener;
        if (handler != null) {
            handler.invoke(audioTrackState);
        }
    }

    public final void notifySubtitleTrackState() {
        FormatListener handler = this.subtitleTrackStateListener;
        if (handler != null) {
            handler.invoke(getSubtitleTrackState());
        }
    }

    /**
     * Reports the active engine's video size while the active slot is ACTIVE; nothing is sent
     * without an engine or size.
     */
    public final void notifyVideoResolution() {
        PlaybackEngine engine = this.activeSlot.engine;
        VideoSize videoSize;
        if (engine != null) {
            videoSize = engine.getVideoSize();
        } else {
            videoSize = null;
        }
        // A SELECTED or idle active slot reports nothing.
        if (this.activeSlot.state == PlayerState.ACTIVE && videoSize != null) {
            SignalListener handler = this.videoResolutionListener;
            if (handler != null) {
                handler.invoke(videoSize.width, videoSize.height);
            }
        }
    }

    /**
     * Tells the listener whether an ACTIVE or SELECTED slot has finished; PRELOAD and IDLE slots
     * are ignored.
     */
    public final void notifyForegroundPlayback() {
        FormatListener handler = this.foregroundListener;
        if (handler == null) {
            return;
        }
        // e.g. a finished PRELOAD slot and an unfinished ACTIVE one give false.
        boolean anyFinished = false;
        List<PlayerSession> allSlots = this.slots;
        if (allSlots == null || !allSlots.isEmpty()) {
            for (PlayerSession slot : allSlots) {
                PlayerState state = slot.state;
                if ((state == PlayerState.ACTIVE || state == PlayerState.SELECTED) && slot.finished) {
                    anyFinished = true;
                    break;
                }
            }
        }
        handler.invoke(Boolean.valueOf(anyFinished));
    }

    /**
     * Makes the candidate the active slot, mutes or stops the outgoing one, settles the cover,
     * publishes timeline, channel, resolution and tracks, then either queues the handoff for the
     * next pre-draw or plans preloads.
     */
    public final void commitCandidate(PlayerSession slot, boolean handoff) {
        if (slot != this.candidateSlot) {
            return;
        }
        // The request stays only when its id matches the slot's and playbackState's; otherwise it
        // is treated as untracked.
        CatchupInfo request = this.switchRequest;
        if (request != null) {
            long requestId = request.requestId;
            Long slotRequestId = slot.requestId;
            if (slotRequestId != null && requestId == slotRequestId.longValue()) {
                PositionInfo tracked = this.playbackState;
                if (tracked == null || tracked.requestId != requestId) {
                    request = null;
                }
            } else {
                request = null;
            }
        }

        PositionInfo progressBeforeCommit = this.playbackState;
        // With a tracked record present, the commit needs a matching request and a ready record;
        // an untracked commit therefore happens only while playbackState is null.
        if (progressBeforeCommit != null && (request == null || !progressBeforeCommit.isReady())) {
            return;
        }

        // A failover may have moved the slot to another line: the committed channel names the
        // line that plays, so the current channel and the line popup show it.
        PlaybackSegment playing = slot.selection;
        if (slot.channel != null && playing != null && playing.currentIndex != slot.channel.selectedLine) {
            slot.channel = slot.channel.withSelectedLine(playing.currentIndex);
        }
        MediaLabel channel = slot.channel;
        PlaybackLayer layer = slot.owner;
        // The id is kept before playbackState and switchRequest are cleared, as the cover wait and
        // settled listener need it later.
        Long requestId = request != null ? Long.valueOf(request.requestId) : null;
        if (request != null) {
            PositionInfo tracked = this.playbackState;
            this.playbackState = tracked != null ? tracked.markCommitted() : null;
            logSwitchEventDefault(this, "switch_committed", channel, 4);
        }

        // The committed segment becomes the only field of a new SwitchState, dropping the
        // candidate segment and failure.
        SwitchState updated = SwitchState.copy(this.switchState, null, slot.selection, null, 5);
        PlaybackSegment candidateSegment = updated.candidateSegment;
        this.switchState = candidateSegment != null ? new SwitchState(candidateSegment, null, null) : updated;

        // The outgoing slot is the current active slot when it is ACTIVE and not the slot being
        // committed.
        PlayerSession idleSlot = this.activeSlot;
        PlayerState active = PlayerState.ACTIVE;
        if (idleSlot == slot || idleSlot.state != active) {
            idleSlot = null;
        }
        PlaybackOverlay playbackOverlay = this.overlay;
        // A cover survives the commit only when visible with a captured bitmap; a cover with only
        // a loaded image is cleared.
        boolean keepCover = playbackOverlay.isCoverVisible() && playbackOverlay.bitmap != null;

        // The request id is cleared before setRequestId is called below with the kept value.
        slot.state = active;
        slot.requestId = null;
        // With handoff, the outgoing slot is only muted and keeps playing until the queued pre-draw
        // action runs. Without handoff, it is stopped now.
        if (handoff) {
            if (idleSlot != null) {
                idleSlot.setVolume(0.0F);
            }
        } else if (idleSlot != null) {
            idleSlot.stop(true);
        }

        // The status view is raised above the new video view.
        playbackOverlay.hideLoading();
        if (keepCover) {
            playbackOverlay.showCover();
        } else {
            clearCoverImage();
        }
        playbackOverlay.hideError();
        playbackOverlay.statusView.bringToFront();
        slot.setVolume(1.0F);
        slot.activate();
        slot.setForeground(true);
        this.activeSlot = slot;
        this.candidateSlot = null;
        this.previousSlot = null;
        this.switchRequest = null;
        this.playbackState = null;
        cancelSwitchTimeout();
        this.pendingKey = null;
        this.switchKey = null;
        resetCoverCapture();
        // setRequestId gets the kept id, null for an untracked commit.
        slot.setRequestId(requestId);
        slot.markActive();
        // A catch-up start position is applied once here and then cleared.
        applyPendingSeek(slot);

        // The timeline is published after the swap, so listeners see the new slot's timeline.
        TimelineSnapshot snapshot = slot.getTimeline();
        if (snapshot != null) {
            FormatListener timelineChangeHandler = layer.getOnPlaybackTimelineChanged();
            if (timelineChangeHandler != null) {
                timelineChangeHandler.invoke(snapshot.timeline);
            }
            FormatListener activeTimelineListener = layer.getOnActivePlaybackTimelineChanged();
            if (activeTimelineListener != null) {
                activeTimelineListener.invoke(snapshot);
            }
        }

        notifyForegroundPlayback();

        PlaybackSegment segment = slot.selection;
        MediaLabel activeChannel = slot.channel;
        AutoMode activeDecoderMode = slot.decoderMode;
        ManifestInfo newLine = segment != null ? segment.getSource() : null;
        Integer lineIndex = segment != null ? Integer.valueOf(segment.currentIndex) : null;
        Integer lineCount = segment != null ? Integer.valueOf(segment.sources.size()) : null;
        PlaybackEventLog.logPlaybackEvent(ObjectUtils.formatEvent(
                "commit_active",
                "ACTIVE",
                activeChannel,
                activeDecoderMode,
                newLine,
                lineIndex,
                lineCount,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194176));

        // For a tracked commit the cover waits until the new slot is ready, then CoverRemovalTask
        // for this request id runs.
        if (keepCover && requestId != null) {
            long coverId = requestId;
            clearCoverWait();
            CoverRemovalTask removalTask = new CoverRemovalTask(coverId, slot, this);
            this.coverRequestId = requestId;
            this.coverTarget = slot;
            MediaLabel coverChannel = slot.channel;
            String target = String.valueOf(coverId);
            PlaybackEventLog.logSurfaceEvent("surface_cover_waiting_for_target_presentation",
                    coverChannel,
                    new Pair("requestId", target));
            // The runnable is wrapped so runOnReady can call it once the slot is ready.
            slot.runOnReady(new CallbackReference(0,
                    removalTask,
                    Runnable.class,
                    "run",
                    "run()V",
                    0,
                    0,
                    18));
        }

        playbackOverlay.refresh();

        MediaLabel committedChannel = slot.channel;
        if (committedChannel != null) {
            FormatListener channelChangeHandler = this.activeChannelListener;
            if (channelChangeHandler != null) {
                channelChangeHandler.invoke(committedChannel);
            }
        }

        notifyVideoResolution();

        PlayerSession current = this.activeSlot;
        SubtitleData currentSubtitles = current.selectedFormats;
        if (current.state == active && currentSubtitles != null) {
            FormatListener formatChangedListener = this.trackFormatListener;
            if (formatChangedListener != null) {
                formatChangedListener.invoke(currentSubtitles);
            }
        }

        notifyAudioTrackState();
        notifySubtitleTrackState();

        // The handoff action holds both the outgoing and the new slot; only one pre-draw listener
        // is added, however many actions are queued.
        if (handoff) {
            PendingSlotAction action = new PendingSlotAction(idleSlot, this, slot);
            pendingPreDrawActions.add(action);
            // A listener already armed or a layout pending means the queued action waits for that
            // pass.
            if (this.activeListener == null && !this.layoutPending) {
                ViewTreeObserver observer = getViewTreeObserver();
                if (!observer.isAlive()) {
                    Intrinsics.throwIllegalState("Playback layer must be attached to a live ViewTreeObserver.");
                    return;
                }
                PreDrawTarget target = new PreDrawTarget();
                PreDrawListener preDrawListener = new PreDrawListener(observer, target, this);
                target.listener = preDrawListener;
                this.activeObserver = observer;
                this.activeListener = preDrawListener;
                observer.addOnPreDrawListener(preDrawListener);
                // invalidate forces a draw so the pre-draw listener fires.
                invalidate();
            }
        } else {
            // Without handoff, preloads are planned at once, as no action is queued to block it.
            planPreloads(this.pendingChannels, false);
        }

        // A tracked commit settles the request as COMMITTED and publishes the timeline once more.
        if (requestId != null && channel != null) {
            SelectionSettledListener settledListener = this.selectionSettledListener;
            if (settledListener != null) {
                settledListener.invoke(requestId, channel, SettleReason.COMMITTED);
            }
            TimelineSnapshot settledSnapshot = slot.getTimeline();
            if (settledSnapshot == null) {
                return;
            }
            FormatListener timelineChangeHandler = layer.getOnPlaybackTimelineChanged();
            if (timelineChangeHandler != null) {
                timelineChangeHandler.invoke(settledSnapshot.timeline);
            }
            FormatListener activeTimelineListener = layer.getOnActivePlaybackTimelineChanged();
            if (activeTimelineListener != null) {
                activeTimelineListener.invoke(settledSnapshot);
            }
        }
    }

    /**
     * Stores the choice and pushes it to the active slot and any candidate; preloads receive it
     * when selected.
     */
    public final void setAudioTrackSelection(ChannelModel selection) {
        this.audioTrackSelection = selection;
        this.activeSlot.setAudioTrackSelection(selection);
        PlayerSession candidate = this.candidateSlot;
        if (candidate != null) {
            candidate.setAudioTrackSelection(selection);
        }
    }

    public final void setOnActiveChannelChanged(FormatListener formatListener) {
        this.activeChannelListener = formatListener;
    }

    public final void setOnActivePlaybackTimelineChanged(FormatListener formatListener) {
        this.activePlaybackTimelineListener = formatListener;
    }

    public final void setOnAddSourceRequested(CloseListener closeListener) {
        this.addSourceListener = closeListener;
    }

    public final void setOnAudioTrackSelectionChanged(FormatListener formatListener) {
        this.audioTrackSelectionListener = formatListener;
    }

    public final void setOnAudioTrackSelectionCleared(SignalListener signalListener) {
        this.audioTrackSelectionClearedListener = signalListener;
    }

    public final void setOnAudioTrackStateChanged(FormatListener formatListener) {
        this.audioTrackStateListener = formatListener;
    }

    public final void setOnForegroundPlaybackChanged(FormatListener formatListener) {
        this.foregroundListener = formatListener;
    }

    public final void setOnPlaybackBandwidthEstimateChanged(FormatListener formatListener) {
        this.bandwidthListener = formatListener;
    }

    public final void setOnPlaybackFeedbackRequested(FormatListener formatListener) {
        this.feedbackListener = formatListener;
    }

    public final void setOnPlaybackSelectionCancelled(FormatListener formatListener) {
        this.selectionCancelledListener = formatListener;
    }

    public final void setOnPlaybackSelectionSettled(SelectionSettledListener settledListener) {
        this.selectionSettledListener = settledListener;
    }

    public final void setOnPlaybackTimelineChanged(FormatListener formatListener) {
        this.timelineListener = formatListener;
    }

    public final void setOnPlaybackTimelineInstanceActivated(FormatListener formatListener) {
        this.timelineInstanceListener = formatListener;
    }

    public final void setOnPlaybackTrackFormatChanged(FormatListener formatListener) {
        this.trackFormatListener = formatListener;
    }

    public final void setOnSubtitleSelectionChanged(FormatListener formatListener) {
        this.subtitleSelectionListener = formatListener;
    }

    public final void setOnSubtitleSelectionCleared(SignalListener signalListener) {
        this.subtitleSelectionClearedListener = signalListener;
    }

    public final void setOnSubtitleTrackStateChanged(FormatListener formatListener) {
        this.subtitleTrackStateListener = formatListener;
    }

    public final void setOnVideoResolutionChanged(SignalListener signalListener) {
        this.videoResolutionListener = signalListener;
    }

    /**
     * Same as setAudioTrackSelection for subtitles.
     */
    public final void setSubtitleTrackSelection(SourceKey selection) {
        this.subtitleTrackSelection = selection;
        this.activeSlot.setSubtitleTrackSelection(selection);
        PlayerSession candidate = this.candidateSlot;
        if (candidate != null) {
            candidate.setSubtitleTrackSelection(selection);
        }
    }

    /**
     * Handles a slot error: drops stale candidates, logs it, reports open recovery attempts as
     * failed, tries one untried recovery, and else moves to the next line or fails according to
     * the slot's state.
     */
    public final void handlePlaybackError(PlayerSession slot, ErrorEvent event) {
        LinkedHashMap attempts = slot.decoderAttempts;
        ReleaseReason preserve = ReleaseReason.PRESERVE_PRIMARY_SURFACE_FOR_REUSE;
        PlayerState selected = PlayerState.SELECTED;
        // 已被新的切换请求取代的候选直接丢弃
        if (slot.state == selected) {
            Long expected = slot.requestId;
            PositionInfo actual = this.playbackState;
            Long actualId = actual != null ? Long.valueOf(actual.requestId) : null;
            // A SELECTED slot whose request id differs from the tracked one is released, and
            // cleared if it is still the candidate.
            if (expected != null && !expected.equals(actualId)) {
                slot.release(preserve);
                if (this.candidateSlot == slot) {
                    this.candidateSlot = null;
                    return;
                }
                return;
            }
        }

        PlaybackSegment selectedSegment = slot.selection;
        String stateName = slot.state.name();
        MediaLabel failedChannel = slot.channel;
        AutoMode failedMode = slot.decoderMode;
        ManifestInfo failedSource = selectedSegment != null ? selectedSegment.getSource() : null;
        Integer lineIndex = selectedSegment != null ? Integer.valueOf(selectedSegment.currentIndex) : null;
        Integer lineCount = selectedSegment != null ? Integer.valueOf(selectedSegment.sources.size()) : null;
        Integer errorCode = event.errorCode;
        // The error line goes both to error reporting and to the log under the XPTVPlayback tag.
        String message = ObjectUtils.formatEvent("error",
                stateName,
                failedChannel,
                failedMode,
                failedSource,
                lineIndex,
                lineCount,
                null, null, null, null, null, null, null, null,
                event, null, null, null, null, null, 4128640);
        ConsentManager.recordError(message);
        Log.w("XPTVPlayback", message);

        // The keys are copied first because reportRecovery removes entries from the same map.
        Iterator iterator = CollectionsKt.toList(attempts.keySet()).iterator();
        while (iterator.hasNext()) {
            reportRecovery(slot, event, (DecoderType) iterator.next(), "FAILED");
        }

        PlaybackSegment currentSegment = slot.selection;
        // attemptedRecoveries decides which recoveries are still open for this slot.
        LinkedHashSet attempted = slot.attemptedRecoveries;
        ManifestInfo currentSource;
        if (currentSegment != null) {
            currentSource = currentSegment.getSource();
        } else {
            currentSource = null;
        }
        Set decoderErrorCodes = RecoveryRules.DECODER_ERROR_CODES;
        AutoMode mode = slot.decoderMode;
        ContainerType container = currentSource != null ? currentSource.container : null;
        // Error code 5001 selects the audio reset branch below and excludes the software retry.
        boolean audioSinkError = errorCode != null && errorCode.intValue() == 5001;
        boolean playing = slot.playing;
        ChannelModel audioSelection = this.audioTrackSelection;
        boolean matchesAudioSelection;
        if (audioSelection != null) {
            MediaLabel current = slot.channel;
            matchesAudioSelection = Intrinsics.areEqual(audioSelection.contentKey, current != null ? current.contentKey : null)
                    && Intrinsics.areEqual(audioSelection.sourceId, slot.channelGroup);
        } else {
            matchesAudioSelection = false;
        }
        DecoderType software = DecoderType.SOFTWARE_DECODER;
        DecoderType behindLive = DecoderType.BEHIND_LIVE_WINDOW;
        PlaybackRecoveryDecision decision;
        decide:
        {
            // Error code 1002 gives the behind-live-window recovery unless it was already tried.
            if (errorCode == null || errorCode.intValue() != 1002 || attempted.contains(behindLive)) {
                // Network reopen needs a playing slot, a network container and a network error
                // code, once per slot.
                if (playing && CollectionsKt.contains(RecoveryRules.NETWORK_CONTAINERS, container)
                        && CollectionsKt.contains(RecoveryRules.NETWORK_ERROR_CODES, errorCode)) {
                    DecoderType reopen = DecoderType.REOPEN_NETWORK_STREAM;
                    if (!attempted.contains(reopen)) {
                        decision = new PlaybackRecoveryDecision(reopen, "network_stream_reopen");
                        break decide;
                    }
                }
                // Software retry needs AUTO mode, no 5001 code, a slot not yet playing and a
                // decoder error code, once per slot.
                if (mode == AutoMode.AUTO && !audioSinkError && !playing
                        && CollectionsKt.contains(RecoveryRules.DECODER_ERROR_CODES, errorCode) && !attempted.contains(software)) {
                    decision = new PlaybackRecoveryDecision(software, "video_decoder_retry_with_software");
                } else {
                    // Audio reset needs code 5001 and a stored audio choice for this channel, once
                    // per slot.
                    if (audioSinkError && errorCode != null && errorCode.intValue() == 5001 && matchesAudioSelection) {
                        DecoderType resetAudio = DecoderType.RESET_AUDIO_TRACK;
                        if (!attempted.contains(resetAudio)) {
                            decision = new PlaybackRecoveryDecision(resetAudio, "audio_track_selection_reset");
                            break decide;
                        }
                    }
                    // No action: the error goes to line switching.
                    decision = new PlaybackRecoveryDecision(null, null);
                }
            } else {
                // Example: code 1002 on a slot that never tried it gives behind_live_window.
                decision = new PlaybackRecoveryDecision(behindLive, "behind_live_window");
            }
        }

        PlaybackOverlay playbackOverlay = this.overlay;
        DecoderType action = decision.action;
        recover:
        {
            // Behind-live runs only while behindLiveRetries is below 1, and the software retry
            // only on a Media3 line.
            if (action != null && (action != behindLive || slot.behindLiveRetries < 1)
                    && (action != software || (currentSource != null ? currentSource.codec : null) == CodecInfo.MEDIA3)) {
                // Recording the action, start time and message lets reportRecovery time and report
                // this attempt later.
                attempted.add(action);
                attempts.put(action, System.nanoTime() / 1000000L);
                slot.decoderErrors.put(action, event.message);
                // Ordinal 3 reopens the stream, 2 seeks to the live edge, 1 resets the audio
                // choice, and 0 sets the software decoder override.
                int ordinal = action.ordinal();
                PlayerState active = PlayerState.ACTIVE;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                slot.surfaceReady = false;
                                PlayerState state = slot.state;
                                // Reconnect message only when the slot is on screen: ACTIVE, or
                                // SELECTED with no active segment.
                                if (state == active || state == selected && this.switchState.activeSegment == null) {
                                    playbackOverlay.showMessage(R.string.native_playback_reconnecting);
                                }
                                PlaybackEngine engine = slot.engine;
                                if (engine != null) {
                                    engine.reopen();
                                    return;
                                }
                                return;
                            }
                            Assertions.unreachable();
                            return;
                        }
                        PlaybackSegment segment = slot.selection;
                        // The live-edge seek runs only when the finder with flag true reports a
                        // miss; otherwise control breaks out to line switching.
                        if (segment != null && LineFinder.findLine(segment, errorCode, event.usedLine, true).equals(LookupMiss.INSTANCE)) {
                            // Counting the retry lets a second behind-live error go to line
                            // switching.
                            slot.behindLiveRetries++;
                            slot.surfaceReady = false;
                            PlayerState state = slot.state;
                            if (state == active || state == selected && this.switchState.activeSegment == null) {
                                playbackOverlay.showMessage(R.string.native_playback_reconnecting);
                            }
                            PlaybackEngine engine = slot.engine;
                            if (engine != null) {
                                engine.seekToLiveEdge();
                                return;
                            }
                            return;
                        }
                        break recover;
                    }
                    // The lock keeps startCandidate from passing an audio choice to this slot
                    // again.
                    slot.trackFormatLocked = true;
                    this.audioTrackSelection = null;
                    MediaLabel current = slot.channel;
                    String key;
                    if (current != null) {
                        key = current.contentKey;
                    } else {
                        key = null;
                    }
                    // The cleared listener gets the content key and group, and only when both
                    // exist.
                    if (key != null) {
                        String group = slot.channelGroup;
                        if (group != null) {
                            SignalListener clearedListener = this.audioTrackSelectionClearedListener;
                            if (clearedListener != null) {
                                clearedListener.invoke(key, group);
                            }
                        }
                    }
                    slot.setAudioTrackSelection(null);
                    notifyAudioTrackState();
                    notifySubtitleTrackState();
                } else {
                    // The override makes startCandidate build an engine with software decoding.
                    slot.decoderOverride = AutoMode.SOFTWARE;
                }
                // Restart follows for the software and audio recoveries; reopen and live-edge
                // returned above.
                slot.surfaceReady = false;
                PlayerState state = slot.state;
                if (state == active || state == selected && this.switchState.activeSegment == null) {
                    playbackOverlay.showMessage(R.string.native_playback_retrying);
                }
                startCandidate(slot);
                return;
            }
        }

        // Line switching by state: IDLE ignores the error.
        int stateOrdinal = slot.state.ordinal();
        if (stateOrdinal == 0) {
            return;
        }
        // ACTIVE: switch to the next line and restart, or stop and show the failure with an
        // optional report.
        if (stateOrdinal == 1) {
            LineResolution resolution = resolveNextLine(slot, event);
            if (resolution != null) {
                RequestInfo failure = resolution.failure;
                boolean found = resolution.switched;
                PlaybackSegment nextSegment = resolution.segment;
                // The new segment is stored even when no line was found, and the failure is
                // recorded in switchState.
                slot.selection = nextSegment;
                this.switchState = SwitchState.copy(this.switchState, !found ? null : nextSegment, null, failure, 2);
                slot.surfaceReady = false;
                if (found) {
                    playbackOverlay.showMessage(R.string.native_playback_switching_line);
                    startCandidate(slot);
                    return;
                }
                DiagnosticReport report;
                if (resolution.shouldReport) {
                    report = buildDiagnostics(slot, event);
                    ConsentManager.submit(report);
                } else {
                    report = null;
                }
                // The slot stops before the error shows, so the overlay is not covered by a frozen
                // frame.
                slot.stop(true);
                playbackOverlay.showError(failure, report);
            }
            return;
        }
        // SELECTED: no resolution releases the candidate; a found line restarts it; no line fails
        // it or the whole switch.
        if (stateOrdinal == 2) {
            LineResolution resolution = resolveNextLine(slot, event);
            // A null resolution comes from a finder miss or missing selection.
            if (resolution == null) {
                slot.release(preserve);
                if (this.candidateSlot == slot) {
                    this.candidateSlot = null;
                }
                return;
            }
            PlaybackSegment nextSegment = resolution.segment;
            boolean assigned = resolution.switched;
            SwitchState previousState = this.switchState;
            SwitchState updated;
            // The new segment or the failure replaces the prior field in switchState.
            if (assigned) {
                updated = SwitchState.copy(previousState, null, nextSegment, null, 1);
            } else {
                updated = SwitchState.copy(previousState, null, null, resolution.failure, 1);
            }
            this.switchState = updated;
            if (assigned) {
                slot.selection = nextSegment;
                slot.surfaceReady = false;
                // With an active segment the overlay only refreshes; otherwise it shows the
                // switching message.
                if (updated.activeSegment == null) {
                    playbackOverlay.showMessage(R.string.native_playback_switching_line);
                } else {
                    playbackOverlay.refresh();
                }
                startCandidate(slot);
                return;
            }
            DiagnosticReport report;
            if (resolution.shouldReport) {
                report = buildDiagnostics(slot, event);
                ConsentManager.submit(report);
            } else {
                report = null;
            }
            // A candidate that is not the current tracked one is released and its failure shown,
            // leaving the active slot as it was.
            if (!isCurrentSwitchCandidate(slot)) {
                slot.release(preserve);
                if (this.candidateSlot == slot) {
                    this.candidateSlot = null;
                }
                playbackOverlay.hideLoading();
                playbackOverlay.showError(this.switchState.failure, report);
                return;
            }
            // Failure of the tracked switch: every slot is released immediately and the request
            // settles as CANCELLED with the channel it was for.
            RequestInfo failure = this.switchState.failure;
            CatchupInfo request = this.switchRequest;
            if (request != null) {
                MediaLabel settledChannel = slot.channel;
                if (settledChannel == null) {
                    settledChannel = request.resolvedChannel;
                    if (settledChannel == null) {
                        settledChannel = request.sourceChannel;
                    }
                }
                long settledRequestId = request.requestId;
                // The record is marked committed and switch_failed logged before switchRequest is
                // cleared, since logSwitchEvent needs it.
                cancelSwitchTimeout();
                PositionInfo tracked = this.playbackState;
                this.playbackState = tracked != null ? tracked.markCommitted() : null;
                logSwitchEvent("switch_failed", settledChannel, true);
                resetPendingSwitch();
                resetCoverCapture();
                clearCoverWait();
                // All three slots, including any previous one, are released, so nothing plays
                // under the error.
                for (PlayerSession each : slots) {
                    PlayerSession.releaseImmediately(each);
                }
                this.activeSlot = this.primarySlot;
                this.candidateSlot = null;
                this.previousSlot = null;
                this.switchRequest = null;
                this.playbackState = null;
                this.releasedSlot = null;
                // pendingKey holds the failed channel once the switch state is cleared.
                this.pendingKey = MediaKey.of(settledChannel);
                this.switchKey = null;
                playbackOverlay.hideError();
                clearCoverImage();
                playbackOverlay.showLoading();
                playbackOverlay.showError(failure, report);
                notifyAudioTrackState();
                notifySubtitleTrackState();
                FormatListener channelListener = this.activeChannelListener;
                if (channelListener != null) {
                    channelListener.invoke(settledChannel);
                }
                SelectionSettledListener settledListener = this.selectionSettledListener;
                if (settledListener != null) {
                    settledListener.invoke(settledRequestId, settledChannel, SettleReason.CANCELLED);
                }
            }
            return;
        }
        // PRELOAD: a found line restarts it; otherwise it stops, and no error is shown.
        if (stateOrdinal == 3) {
            LineResolution resolution = resolveNextLine(slot, event);
            if (resolution == null) {
                slot.stop(true);
                return;
            }
            // Only a switched resolution restarts the preload.
            if (resolution.switched) {
                slot.selection = resolution.segment;
                slot.surfaceReady = false;
                startCandidate(slot);
                return;
            }
            slot.stop(true);
            return;
        }
        Assertions.unreachable();
    }

    /**
     * Removes the cover: a null-data request on the same image view replaces any load in flight,
     * then the view is emptied and hidden and the captured bitmap recycled.
     */
    public final void clearCoverImage() {
        this.hasPendingMedia = false;
        PlaybackOverlay playbackOverlay = this.overlay;
        ImageView imageView = playbackOverlay.imageView;
        ImageLoader loader = PlaceholderDataSource.getSharedImageLoader(imageView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());
        // With Coil, a new request for the same target disposes the earlier one, so a cover still
        // loading does not land after the clear.
        builder.data(null);
        builder.target(imageView);
        loader.enqueue(builder.build());
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
        // The field is nulled before recycling, so nothing reads a recycled bitmap through the
        // overlay.
        Bitmap bitmap = playbackOverlay.bitmap;
        if (bitmap != null) {
            playbackOverlay.bitmap = null;
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Drops the candidate; it is remembered in releasedSlot so the next prepareCandidate tries
     * other slots first.
     */
    public final void releaseCandidate() {
        PlayerSession slot = this.candidateSlot;
        if (slot == null) {
            return;
        }
        this.candidateSlot = null;
        // stop(false), unlike the stop(true) used for preloads.
        this.releasedSlot = slot;
        slot.stop(false);
    }

    /**
     * True only when the slot has a request id, is the candidate, and both playbackState and
     * switchRequest carry that same id.
     */
    public final boolean isCurrentSwitchCandidate(PlayerSession slot) {
        Long slotRequestId = slot.requestId;
        if (slotRequestId == null) {
            return false;
        }
        long requestId = slotRequestId;
        if (slot != this.candidateSlot) {
            return false;
        }
        PositionInfo progress = this.playbackState;
        if (progress == null || progress.requestId != requestId) {
            return false;
        }
        CatchupInfo request = this.switchRequest;
        return request != null && request.requestId == requestId;
    }

    /**
     * A capture result counts only when no newer switch or reset raised the generation and the
     * channel key still matches.
     */
    public final boolean isSnapshotCurrent(MediaLabel channel, long generation) {
        return this.switchGeneration == generation && Intrinsics.areEqual(this.lastMediaKey, MediaKey.of(channel));
    }

    /**
     * Logs switch timing for the open request; without one it does nothing.
     */
    public final void logSwitchEvent(String eventName, MediaLabel channel, boolean failed) {
        CatchupInfo request = this.switchRequest;
        if (request == null) {
            return;
        }
        // Elapsed milliseconds since the request start, floored at 0.
        long elapsed = System.nanoTime() / 1000000L - request.startedAtMs;
        if (elapsed < 0L) {
            elapsed = 0L;
        }
        // Gap since the previous log, floored at 0; e.g. start 1000, now 1350 and last 200 give
        // elapsed 350 and delta 150.
        long sinceLast = elapsed - this.lastSwitchElapsed;
        long delta = sinceLast < 0L ? 0L : sinceLast;
        this.lastSwitchElapsed = elapsed;
        PlaybackEventLog.logSwitchTiming(eventName, request.requestId, channel, elapsed, delta, failed);
    }

    /**
     * Opens a tracked switch: a new request id with its readiness record. The slot on screen is
     * kept as previousSlot until the commit; a given slot becomes the request's candidate.
     */
    public final void beginRequest(MediaLabel channel, long requestId, PlayerSession slot) {
        PlayerSession shown = this.activeSlot;
        // Only an ACTIVE slot is kept to return to on cancel.
        this.previousSlot = shown.state == PlayerState.ACTIVE ? shown : null;
        RenderMode renderMode = RenderBlock.of(channel, this.useHwDecoder).renderMode;
        this.switchRequest = new CatchupInfo(channel, null, null, channel, channel, null, null, null, null, renderMode,
                requestId, System.nanoTime() / 1000000L, null);
        // All readiness flags start false, so commit waits for the candidate to report each one.
        this.playbackState = new PositionInfo(requestId, false, false, false, false, false, false, false, false);
        this.lastSwitchElapsed = 0L;
        if (slot != null) {
            slot.setRequestId(requestId);
        }
        logSwitchEvent("switch_requested", channel, false);
    }

    /**
     * A catch-up request (its tracked state already set by the caller): keeps the start position
     * for the commit and arms the watchdog for the request.
     */
    public final void startCatchup(CatchupInfo request, Long startPositionMs, long timeoutMs) {
        this.switchRequest = request;
        this.pendingSeek = startPositionMs;
        this.lastSwitchElapsed = 0L;
        // The log uses the catch-up target when set, else the request channel.
        logSwitchEvent("catchup_requested", request.target != null ? request.target : request.channel, false);
        scheduleSwitchTimeout(request, System.nanoTime() / 1000000L, timeoutMs);
    }

    /** The committed slot starts at the catch-up position. */
    public final void applyPendingSeek(PlayerSession slot) {
        // Read and cleared first, so the seek applies at most once.
        Long position = this.pendingSeek;
        this.pendingSeek = null;
        PlaybackEngine engine = slot.engine;
        if (position != null && engine != null) {
            engine.seekTo(position);
        }
    }

    /** The same channel again: the active slot comes back to the foreground at full volume. */
    public final void resumeActive() {
        PlayerSession active = this.activeSlot;
        // Only an ACTIVE slot can be resumed.
        if (active.state != PlayerState.ACTIVE) {
            return;
        }
        active.setVolume(1.0F);
        active.setForeground(true);
        active.activate();
        this.overlay.hideLoading();
        this.overlay.refresh();
    }

    public final void resetStats() {
        this.lastSwitchElapsed = 0L;
    }

    /** The neighbour a preload plan may start: the channel's lines and what the slot would play. */
    public final PreloadCandidate toPreloadPlannerTarget(MediaLabel channel) {
        // A channel whose selection has no source gives null and is dropped by the planner's
        // mapNotNull.
        PlaybackSegment segment = PlaybackSegment.select(channel);
        if (segment.getSource() == null) {
            return null;
        }
        RenderMode renderMode = RenderBlock.of(channel, this.useHwDecoder).renderMode;
        // The info uses the layer's current decoder mode and protocol, so it matches a running
        // preload only when those are unchanged.
        CandidateInfo info = new CandidateInfo(channel.id, channel.group, this.decoderMode, this.streamProtocol, segment.sources, renderMode);
        return new PreloadCandidate(channel, segment, info);
    }

    /** After 10 s of preloading: preloads with a frame hold it paused, the others stop. */
    public final void onPreloadTimeout() {
        // Cleared first so schedulePreloadTimeout can post a new timer later.
        this.preloadTimer = null;
        for (PlayerSession slot : this.slots) {
            if (slot.state != PlayerState.PRELOAD) {
                continue;
            }
            PlaybackEngine engine = slot.engine;
            // A preload with a surface and an engine is paused; one without is stopped.
            if (slot.surfaceReady && engine != null) {
                engine.pause();
            } else {
                slot.stop(true);
            }
        }
    }

    /** The candidate of a tracked request did not get ready in time: handled as a timeout error. */
    public final void onSwitchTimeout(long requestId) {
        // The task has fired, so only the field needs clearing.
        this.switchTimeoutTask = null;
        PlayerSession candidate = this.candidateSlot;
        // A watchdog for an older request, or for a candidate no longer tracked, is ignored.
        if (candidate == null || !isCurrentSwitchCandidate(candidate) || candidate.requestId == null
                || candidate.requestId.longValue() != requestId) {
            return;
        }
        handlePlaybackError(candidate, new ErrorEvent(1003, "ERROR_CODE_TIMEOUT", "Switch timed out", null, null, null, null,
                null, null, null, null, null, null, null, null, ErrorEvent.category(1003)));
    }

    /** Foreground again: the screen stays on while the layer plays. */
    public final void onStart() {
        setKeepScreenOn(true);
    }

    /** Background: every player is released; the next bind starts playback again. */
    public final void onStop() {
        setKeepScreenOn(false);
        // release runs with the screen-on flag already cleared.
        release();
    }
}
