/*
 * Routes Media3 player callbacks to one of two owners, chosen by kind. For kind 0 the owner is an
 * XptvMedia3Player. Playback-state, play-when-ready and is-playing changes all go through
 * publishState to its stateListener. Track changes are rebuilt into audio and text track lists
 * that update the player's track state and selection, valid video sizes and player errors become
 * state copies or ErrorEvent objects, and the first rendered frame is reported. For any other
 * kind, only onEvents acts, refreshing four controls of a ControllerBundle. The only state is the
 * two final fields set at construction; kind decides which cast each callback applies to owner.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;


/**
 * Kind 0 casts owner to XptvMedia3Player and any other kind casts it to ControllerBundle, so an owner
 * of the wrong type fails with ClassCastException on the first handled event. Callbacks with empty
 * bodies ignore their event for both kinds.
 */
public final class PlayerListener implements Player.Listener {
    // 0: forwards player events to an XptvMedia3Player, otherwise refreshes a ControllerBundle
    public final int kind;
    /**
     * Held as Object and cast on each use. Nothing checks its type when the listener is built, so
     * a mismatch only shows up when a callback runs.
     */
    public final Object owner;

    /**
     * Stores both values unchanged. Every kind other than 0 takes the ControllerBundle path, so
     * kinds 1 and 7 behave the same.
     */
    public PlayerListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void handleMediaMetadata(MediaMetadata mediaMetadata) {
    }

    private final void handleList(List list) {
    }

    private final void handlePlayerEvents(Player.Events playerEvents) {
    }

    private final void setFlagL(boolean z) {
    }

    private final void setFlagN(boolean z) {
    }

    private final void setFlagO(boolean z) {
    }

    private final void handleMediaItemP(MediaItem mediaItem, int reason) {
    }

    private final void handleMediaItemQ(MediaItem mediaItem, int reason) {
    }

    private final void handleCueSetR(CueGroup cueGroup) {
    }

    private final void handleCueSetS(CueGroup cueGroup) {
    }

    private final void handlePlaybackParamsT(PlaybackParameters playbackParams) {
    }

    private final void handlePlaybackParamsU(PlaybackParameters playbackParams) {
    }

    private final void setIndexFlag(int i, boolean z) {
    }

    private final void handleMetadataW(Metadata metadata) {
    }

    private final void handleMetadataX(Metadata metadata) {
    }

    private final void setIndexY(int i) {
    }

    private final void setIndexZ(int i) {
    }

    private final void setIndexA0(int i) {
    }

    private final void handleErrorB0(PlaybackException playbackException) {
    }

    private final void handleErrorC0(PlaybackException playbackException) {
    }

    private final void handleErrorD0(PlaybackException playbackException) {
    }

    private final void setIndexFlagE0(int i, boolean z) {
    }

    private final void setIndexFlagF0(int i, boolean z) {
    }

    private final void handlePositionG0(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    private final void handlePositionH0(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    private final void resetI0() {
    }

    private final void setIndexJ(int i) {
    }

    private final void setIndexJ0(int i) {
    }

    private final void setIndexK(int i) {
    }

    private final void setIndexK0(int i) {
    }

    private final void handleCommandsL(Player.Commands commands) {
    }

    private final void setFlagL0(boolean z) {
    }

    private final void setFlagM0(boolean z) {
    }

    private final void setFlagN0(boolean z) {
    }

    private final void setFlagO0(boolean z) {
    }

    private final void setPairP0(int first, int second) {
    }

    private final void handleCommandsQ(Player.Commands commands) {
    }

    private final void setPairQ0(int first, int second) {
    }

    private final void handleTimelineR0(Timeline timeline, int reason) {
    }

    private final void handleTimelineS0(Timeline timeline, int reason) {
    }

    private final void handleTrackSelectionT0(TrackSelectionParameters parameters) {
    }

    private final void handleTrackSelectionU0(TrackSelectionParameters parameters) {
    }

    private final void handleTracksV0(Tracks tracks) {
    }

    private final void handleSizeInfoW0(VideoSize videoSize) {
    }

    private final void handleMediaMetadataX(MediaMetadata mediaMetadata) {
    }

    private final void setFloatX0(float f) {
    }

    private final void handleListY(List list) {
    }

    private final void setFloatY0(float f) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Any kind other than 0 returns before owner is touched, so a ControllerBundle owner is
        // never cast to the player type here.
        if (this.kind != 0) {
            return;
        }
        publishState();
        // publishState runs first, so the listener has the new state before onReady fires for
        // STATE_READY.
        if (playbackState == Player.STATE_READY) {
            ((XptvMedia3Player) this.owner).stateListener.onReady();
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        if (this.kind != 0) {
            return;
        }
        XptvMedia3Player mediaPlayer = (XptvMedia3Player) this.owner;
        ImmutableList<Tracks.Group> groups = tracks.getGroups();
        // Video and audio formats are looked up separately, so either may be null while the other
        // is set. One non-null format is enough to build the pair below.
        TrackFormat videoFormat = TrackFormat.selected(tracks, C.TRACK_TYPE_VIDEO);
        TrackFormat audioFormat = TrackFormat.selected(tracks, C.TRACK_TYPE_AUDIO);
        SubtitleData selectedFormats = null;
        // selectedFormats stays null only when neither video nor audio has a selected format, and
        // then null is passed on to the state copy.
        if (videoFormat != null || audioFormat != null) {
            selectedFormats = new SubtitleData(videoFormat, audioFormat);
        }
        // audio tracks
        ArrayList audioTracks = new ArrayList();
        // The group count is read once. Both the audio and text walks use it over the same
        // immutable groups list.
        int groupCount = groups.size();
        Integer selectedAudio = null;
        int groupIndex = 0;
        int position = 0;
        // groupIndex counts every group, including skipped ones. A track's group index is
        // therefore its position in groups, not among audio groups. For example, audio in
        // groups 0 and 2 gives group indices 0 and 2.
        while (position < groupCount) {
            Object element = groups.get(position);
            position++;
            int nextGroupIndex = groupIndex + 1;
            // groupIndex can only be negative after it wraps past Integer.MAX_VALUE. The Kotlin
            // helper then throws instead of letting a negative group index reach AudioTrackInfo.
            if (groupIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Tracks.Group group = (Tracks.Group) element;
            // Only audio groups are read. Unsupported tracks are skipped, so list positions can
            // differ from trackIndex.
            if (group.getType() == C.TRACK_TYPE_AUDIO) {
                // Tracks are walked in group order, so the list order is group order, then track
                // order within each group.
                int length = group.length;
                for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                    if (group.isTrackSupported(trackIndex)) {
                        Format format = group.getTrackFormat(trackIndex);
                        // A channel count of NO_VALUE means unset and becomes null, not a number.
                        Integer channels = format.channelCount != Format.NO_VALUE ? Integer.valueOf(format.channelCount) : null;
                        String label = AudioTrackInfo.buildLabel(channels, format.label, format.language, format.codecs);
                        // The list size is read before the add, so it equals the position the new
                        // entry is about to take. If several supported tracks are selected, the
                        // last one wins. For example, supported tracks at list positions 0 and 1
                        // that are both selected leave selectedAudio at 1. A selected but
                        // unsupported track never sets it, so selectedAudio can stay null even
                        // when audio is playing.
                        if (group.isTrackSelected(trackIndex)) {
                            selectedAudio = Integer.valueOf(audioTracks.size());
                        }
                        // The sample keeps language, label, selection flags, channels and codecs
                        // from the format. The label string is built separately by buildLabel from
                        // the same channels, label, language and codecs.
                        AudioSample audioSample = new AudioSample(format.language, format.label, format.selectionFlags, channels, format.codecs);
                        // Each entry records groupIndex and trackIndex, the coordinates in the
                        // Tracks object. List position and trackIndex can differ. For example, in
                        // a group whose track 0 is unsupported, track 1 becomes list position 0
                        // with trackIndex 1.
                        audioTracks.add(new AudioTrackInfo(audioSample, label, groupIndex, trackIndex));
                    }
                }
            }
            groupIndex = nextGroupIndex;
        }
        // Pairs the list position of the selected audio track, or null, with the full audio list
        // before resolving it against the player's choice.
        DisplayInfo displayInfo = new DisplayInfo(selectedAudio, audioTracks);
        // The selection is resolved against the player's audioChoice, and audioTrackState is set
        // before updateState reads audioResult.displayInfo.
        TrackResult audioResult = displayInfo.resolve(mediaPlayer.audioChoice);
        mediaPlayer.audioTrackState = audioResult.displayInfo;
        // text tracks
        ArrayList textTracks = new ArrayList();
        // Same walk as the audio loop but for text groups. textGroupIndex is the index in groups and
        // trackIndex the track inside the group.
        Integer selectedText = null;
        int textGroupIndex = 0;
        int textPosition = 0;
        while (textPosition < groupCount) {
            Object element = groups.get(textPosition);
            textPosition++;
            int nextTextGroupIndex = textGroupIndex + 1;
            // Same wraparound guard as the audio walk, applied to the text group counter.
            if (textGroupIndex < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Tracks.Group group = (Tracks.Group) element;
            if (group.getType() == C.TRACK_TYPE_TEXT) {
                int length = group.length;
                for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                    if (group.isTrackSupported(trackIndex)) {
                        Format format = group.getTrackFormat(trackIndex);
                        // As in the audio walk, the index is taken before the add, so it points at
                        // the entry added just below. A later selected track overwrites an earlier
                        // one.
                        if (group.isTrackSelected(trackIndex)) {
                            selectedText = Integer.valueOf(textTracks.size());
                        }
                        TextSample textSample = new TextSample(format.selectionFlags, format.id, format.language, format.label, format.codecs);
                        // Label order is format.label, then format.language, then the fixed prefix with
                        // textTracks.size() + 1. That is the 1-based position this track takes, so
                        // the third text track gets 3.
                        textTracks.add(new TextTrack(textSample, format.label == null ? format.language == null ? "字幕 " + (textTracks.size() + 1) : format.language : format.label, textGroupIndex, trackIndex));
                    }
                }
            }
            textGroupIndex = nextTextGroupIndex;
        }
        // The text list and the selected position are wrapped together with the fixed argument 4.
        // The result is then narrowed by the player's subtitleSelection on the next line.
        CueBuilder textState = new CueBuilder(textTracks, selectedText, 4);
        // textTrackState is assigned on the player before the copy below reads it.
        CueBuilder textTrackState = mediaPlayer.textTrackState = textState.select(mediaPlayer.subtitleSelection);
        // Only the selected-format pair, the resolved audio state and the text state are passed
        // into the copy. The other state slots get null, and the trailing 101 is passed as given.
        mediaPlayer.updateState(MediaInfoChange.copy(mediaPlayer.playerState, null, selectedFormats, null, audioResult.displayInfo, textTrackState, null, null, 101));
        // The request is stored only after the new state is published, and applyTrackOverride runs
        // last, after audioTrackState and textTrackState are both assigned.
        mediaPlayer.applyTrackSelection(audioResult);
        mediaPlayer.applyTrackOverride();
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Play/pause changes report the same full snapshot as state changes, read fresh from the
        // ExoPlayer rather than from the isPlaying argument.
        if (this.kind != 0) {
            return;
        }
        publishState();
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        if (this.kind != 0) {
            return;
        }
        // Both dimensions must be positive. A 0x0 size such as Media3's unknown VideoSize, or any
        // non-positive side, produces no state update.
        int width = videoSize.width;
        if (width > 0) {
            int height = videoSize.height;
            if (height > 0) {
                XptvMedia3Player mediaPlayer = (XptvMedia3Player) this.owner;
                // Only the new Dimensions are set in the copy; the remaining slots are null. For
                // example, a 1920x1080 size becomes Dimensions(1920, 1080).
                mediaPlayer.updateState(MediaInfoChange.copy(mediaPlayer.playerState, new Dimensions(width, height), null, null, null, null, null, null, 126));
            }
        }
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        String codeName;
        if (this.kind != 0) {
            return;
        }
        // The listener is fetched up front; every kind-0 error produces exactly one
        // onPlaybackEvent call at the end.
        PlayerEventListener listener = ((XptvMedia3Player) this.owner).stateListener;
        int errorCode = playbackException.errorCode;
        Throwable decoderCause = playbackException.getCause();
        // Finds the first DecoderInitializationException anywhere in the cause chain, not just the direct cause. It
        // ends as null when the chain has none.
        while (true) {
            if (decoderCause == null) {
                decoderCause = null;
                break;
            } else if (decoderCause instanceof MediaCodecRenderer.DecoderInitializationException) {
                break;
            } else {
                decoderCause = decoderCause.getCause();
            }
        }
        // The loop above leaves either null or a DecoderInitializationException, so this cast
        // cannot throw.
        MediaCodecRenderer.DecoderInitializationException decoderError = (MediaCodecRenderer.DecoderInitializationException) decoderCause;
        ErrorInfo errorInfo;
        // With no DecoderInitializationException in the chain, errorInfo is null and all four codec fields of the
        // event are null.
        if (decoderError == null) {
            errorInfo = null;
        } else {
            MediaCodecInfo codecInfo = decoderError.codecInfo;
            // codecInfo may be null. Then codecName and its classified description are both null,
            // while diagnosticInfo and the secure-decoder flag are still filled. The flag is
            // stored as the string "true" or "false".
            String codecName = codecInfo != null ? codecInfo.name : null;
            errorInfo = new ErrorInfo(codecName, (codecName != null ? AppHelpers.classifyCodec(codecName).name() : null), decoderError.diagnosticInfo, String.valueOf(decoderError.secureDecoderRequired));
        }
        // instanceof is false for any PlaybackException that is not an ExoPlaybackException. In
        // that case the renderer name, index and format-support fields of the event are all null.
        boolean isExoException = playbackException instanceof ExoPlaybackException;
        ExoPlaybackException exoException = isExoException ? (ExoPlaybackException) playbackException : null;
        Format rendererFormat = exoException == null ? null : exoException.rendererFormat;
        TrackFormat rendererTrackFormat = rendererFormat != null ? TrackFormat.of(rendererFormat) : null;
        // Second walk of the same chain, this time for the first AudioSink.InitializationException. Its fields feed the
        // event only when one is found.
        Throwable sinkCause = playbackException.getCause();
        while (true) {
            if (sinkCause == null) {
                sinkCause = null;
                break;
            } else if (sinkCause instanceof AudioSink.InitializationException) {
                break;
            } else {
                sinkCause = sinkCause.getCause();
            }
        }
        // Like the decoder cast, this cannot throw. A null sinkError makes the audio-track state,
        // the recoverable flag and the sink format of the event null.
        AudioSink.InitializationException sinkError = (AudioSink.InitializationException) sinkCause;
        // Maps the numeric code to the matching constant name by exact comparison. For example,
        // 2004 gives "ERROR_CODE_IO_BAD_HTTP_STATUS" and 6008 gives
        // "ERROR_CODE_DRM_LICENSE_EXPIRED". Each code is tested once, so the order of the branches
        // does not change the result.
        if (errorCode == -104) {
            codeName = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
        } else if (errorCode == -103) {
            codeName = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
        } else if (errorCode == -102) {
            codeName = "ERROR_CODE_AUTHENTICATION_EXPIRED";
        } else if (errorCode == -100) {
            codeName = "ERROR_CODE_DISCONNECTED";
        } else if (errorCode == -6) {
            codeName = "ERROR_CODE_NOT_SUPPORTED";
        } else if (errorCode == -4) {
            codeName = "ERROR_CODE_PERMISSION_DENIED";
        } else if (errorCode == -3) {
            codeName = "ERROR_CODE_BAD_VALUE";
        } else if (errorCode == -2) {
            codeName = "ERROR_CODE_INVALID_STATE";
        } else if (errorCode == 7000) {
            codeName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
        } else if (errorCode == 7001) {
            codeName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
        } else if (errorCode == 1000) {
            codeName = "ERROR_CODE_UNSPECIFIED";
        } else if (errorCode == 1001) {
            codeName = "ERROR_CODE_REMOTE_ERROR";
        } else if (errorCode == 1002) {
            codeName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
        } else if (errorCode == 1003) {
            codeName = "ERROR_CODE_TIMEOUT";
        } else if (errorCode == 1004) {
            codeName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
        } else if (errorCode == 2000) {
            codeName = "ERROR_CODE_IO_UNSPECIFIED";
        } else if (errorCode == 2001) {
            codeName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
        } else if (errorCode == 2002) {
            codeName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
        } else if (errorCode == 2003) {
            codeName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
        } else if (errorCode == 2004) {
            codeName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
        } else if (errorCode == 2005) {
            codeName = "ERROR_CODE_IO_FILE_NOT_FOUND";
        } else if (errorCode == 2006) {
            codeName = "ERROR_CODE_IO_NO_PERMISSION";
        } else if (errorCode == 2007) {
            codeName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
        } else if (errorCode == 2008) {
            codeName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
        } else if (errorCode == 3001) {
            codeName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
        } else if (errorCode == 3002) {
            codeName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
        } else if (errorCode == 3003) {
            codeName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
        } else if (errorCode == 3004) {
            codeName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
        } else if (errorCode == 4001) {
            codeName = "ERROR_CODE_DECODER_INIT_FAILED";
        } else if (errorCode == 4002) {
            codeName = "ERROR_CODE_DECODER_QUERY_FAILED";
        } else if (errorCode == 4003) {
            codeName = "ERROR_CODE_DECODING_FAILED";
        } else if (errorCode == 4004) {
            codeName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
        } else if (errorCode == 4005) {
            codeName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
        } else if (errorCode == 4006) {
            codeName = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
        } else if (errorCode == 5001) {
            codeName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
        } else if (errorCode == 5002) {
            codeName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
        } else if (errorCode == 5003) {
            codeName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
        } else if (errorCode == 5004) {
            codeName = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
        } else if (errorCode == 6006) {
            codeName = "ERROR_CODE_DRM_SYSTEM_ERROR";
        } else if (errorCode == 6007) {
            codeName = "ERROR_CODE_DRM_DEVICE_REVOKED";
        } else if (errorCode == 6008) {
            codeName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
        } else if (errorCode == 6000) {
            codeName = "ERROR_CODE_DRM_UNSPECIFIED";
        } else if (errorCode == 6001) {
            codeName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
        } else if (errorCode == 6002) {
            codeName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
        } else if (errorCode == 6003) {
            codeName = "ERROR_CODE_DRM_CONTENT_ERROR";
        } else if (errorCode == 6004) {
            codeName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
        } else if (errorCode == 6005) {
            codeName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
        } else {
            // Codes -110 through -105 are matched in this expression. Anything still unmatched
            // falls to a range check. For example, 1000005 gives "custom error code", while 9999
            // or 0 gives "invalid error code".
            codeName = errorCode == -110 ? "ERROR_CODE_CONTENT_ALREADY_PLAYING" : errorCode == -109 ? "ERROR_CODE_END_OF_PLAYLIST" : errorCode == -108 ? "ERROR_CODE_SETUP_REQUIRED" : errorCode == -107 ? "ERROR_CODE_SKIP_LIMIT_REACHED" : errorCode == -106 ? "ERROR_CODE_NOT_AVAILABLE_IN_REGION" : errorCode == -105 ? "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED" : playbackException.errorCode >= 1000000 ? "custom error code" : "invalid error code";
        }
        // Declared so the sink format can be assigned and null-checked inside a single conditional
        // argument of the event constructor.
        Format sinkFormat;
        // The cause class name and message come from the direct cause, which may differ from the
        // decoder or audio-sink exception found deeper in the chain. The sink format is converted
        // only when both sinkError and its format are non-null. The category is derived from the
        // same errorCode that was mapped above.
        listener.onPlaybackEvent(new ErrorEvent(Integer.valueOf(errorCode), codeName, playbackException.getMessage(), errorInfo == null ? null : errorInfo.codecName, errorInfo == null ? null : errorInfo.codecDescription, errorInfo == null ? null : errorInfo.diagnosticInfo, errorInfo == null ? null : errorInfo.secureDecoderRequired, playbackException.getCause() == null ? null : playbackException.getCause().getClass().getName(), playbackException.getCause() == null ? null : playbackException.getCause().getMessage(), exoException == null ? null : exoException.rendererName, exoException == null ? null : Integer.valueOf(exoException.rendererIndex), exoException == null ? null : Integer.valueOf(exoException.rendererFormatSupport), sinkError == null ? null : Integer.valueOf(sinkError.audioTrackState), sinkError == null ? null : Boolean.valueOf(sinkError.isRecoverable), (sinkError == null || (sinkFormat = sinkError.format) == null) ? null : TrackFormat.of(sinkFormat), ErrorEvent.category(playbackException.errorCode)));
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    // Sends the current player state to the owner's listener.
    public void publishState() {
        // The owner is cast without checking kind. Calling this public method on a listener whose
        // owner is a ControllerBundle throws ClassCastException; the three callers all return
        // first unless kind is 0.
        XptvMedia3Player mediaPlayer = (XptvMedia3Player) this.owner;
        PlayerEventListener stateListener = mediaPlayer.stateListener;
        ExoPlayer player = mediaPlayer.exoPlayer;
        // Reads a fresh snapshot from the player on every call, so every caller reports the values
        // at call time, not the values at event time.
        stateListener.onPlayerStateChanged(player.getPlaybackState(), player.getPlayWhenReady(), player.isPlaying(), player.getBufferedPosition(), player.getCurrentPosition());
    }

    @Override
    public final void onEvents(Player player, Player.Events playerEvents) {
        // Kind 0 returns here, so a player owner is never cast to ControllerBundle.
        if (this.kind == 0) {
            return;
        }
        // Media3 calls onEvents once per batch, after the individual callbacks for that batch. The
        // four controls therefore refresh once per batch, in this fixed order, whichever events
        // the batch contains.
        ControllerBundle controllerBundle = (ControllerBundle) this.owner;
        controllerBundle.playPauseControl.update();
        controllerBundle.progressControl.update();
        controllerBundle.navigationControl.update();
        controllerBundle.timelineControl.update();
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public final void onRenderedFirstFrame() {
        // Only kind 0 reports the first frame; other kinds ignore it without touching owner.
        if (this.kind == 0) {
            ((XptvMedia3Player) this.owner).stateListener.onFirstFrameRendered();
        }
    }

    @Override
    public final void onCues(List cues) {
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // The reason argument is ignored. A play-when-ready change publishes the same fresh
        // snapshot as a state change, including the current playWhenReady read from the player.
        if (this.kind != 0) {
            return;
        }
        publishState();
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }
}
