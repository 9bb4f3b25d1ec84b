package unnamed;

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


/**
 * Kind 0 casts owner to XptvMedia3Player and any other kind casts it to ControllerBundle, so an owner
 * of the wrong type fails with ClassCastException on the first handled event. Callbacks with empty
 * bodies ignore their event for both kinds.
 */
public final class PlayerListener implements Player.Listener {
    // 0: forwards player events to an XptvMedia3Player, otherwise refreshes a ControllerBundle
    public final int kind;
    public final Object owner;

    public PlayerListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    private final void handleTrackList(MediaMetadata trackList) {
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

    private final void handleVideoSizeP(MediaItem videoSize, int i) {
    }

    private final void handleVideoSizeQ(MediaItem videoSize, int i) {
    }

    private final void handleCueSetR(CueGroup cueSet) {
    }

    private final void handleCueSetS(CueGroup cueSet) {
    }

    private final void handlePlaybackParamsT(PlaybackParameters playbackParams) {
    }

    private final void handlePlaybackParamsU(PlaybackParameters playbackParams) {
    }

    private final void setIndexFlag(int i, boolean z) {
    }

    private final void handleMetadataW(Metadata metadataOutput) {
    }

    private final void handleMetadataX(Metadata metadataOutput) {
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

    private final void handlePositionG0(Player.PositionInfo positionInfo2, Player.PositionInfo positionInfo22, int i) {
    }

    private final void handlePositionH0(Player.PositionInfo positionInfo2, Player.PositionInfo positionInfo22, int i) {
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

    private final void handlePlaybackStateL(Player.Commands keyWrapper) {
    }

    private final void setFlagL0(boolean z) {
    }

    private final void setFlagM0(boolean z) {
    }

    private final void setFlagN0(boolean z) {
    }

    private final void setFlagO0(boolean z) {
    }

    private final void setPairP0(int i, int i2) {
    }

    private final void handlePlaybackStateQ(Player.Commands keyWrapper) {
    }

    private final void setPairQ0(int i, int i2) {
    }

    private final void handleTrackGroupR0(Timeline trackGroup, int i) {
    }

    private final void handleTrackGroupS0(Timeline trackGroup, int i) {
    }

    private final void handleTrackSelectionT0(TrackSelectionParameters trackSelection) {
    }

    private final void handleTrackSelectionU0(TrackSelectionParameters trackSelection) {
    }

    private final void handleSubtitleV0(Tracks subtitleFrame) {
    }

    private final void handleSizeInfoW0(VideoSize sizeInfo) {
    }

    private final void handleTrackListX(MediaMetadata trackList) {
    }

    private final void setFloatX0(float f) {
    }

    private final void handleListY(List list) {
    }

    private final void setFloatY0(float f) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands keyWrapper) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParams) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        if (this.kind != 0) {
            return;
        }
        publishState();
        // publishState runs first, so the listener has the new state before onReady fires for
        // state 3.
        if (i == 3) {
            ((XptvMedia3Player) this.owner).stateListener.onReady();
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem videoSize, int i) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata trackList) {
    }

    /**
     * Rebuilds the audio and text track lists from the frame's groups and stores both selections
     * on the player. Only kind 0 acts.
     */
    @Override
    public final void onTracksChanged(Tracks subtitleFrame) {
        if (this.kind != 0) {
            return;
        }
        XptvMedia3Player mediaPlayer = (XptvMedia3Player) this.owner;
        ImmutableList<Tracks.Group> cueList = subtitleFrame.getGroups();
        TrackFormat videoMetadata = TrackFormat.selected(subtitleFrame, 2);
        TrackFormat audioMetadata = TrackFormat.selected(subtitleFrame, 1);
        SubtitleData subtitleData = null;
        // subtitleData stays null only when neither type 2 nor type 1 has selected metadata, and
        // then null is passed on to the state copy.
        if (videoMetadata != null || audioMetadata != null) {
            subtitleData = new SubtitleData(videoMetadata, audioMetadata);
        }
        // audio tracks
        ArrayList audioTracks = new ArrayList();
        int size = cueList.size();
        Integer selectedAudio = null;
        int groupIndex = 0;
        int position = 0;
        // groupIndex counts every group in cueList, including skipped ones. A track's group index
        // is therefore its position in cueList, not among audio groups. For example, audio in
        // groups 0 and 2 gives group indices 0 and 2.
        while (position < size) {
            Object obj = cueList.get(position);
            position++;
            int nextGroupIndex = groupIndex + 1;
            // groupIndex goes negative only after int overflow. The helper throws, and throw null
            // only satisfies the compiler.
            if (groupIndex < 0) {
                CollectionUtil.throwIndexOverflow();
                throw null;
            }
            Tracks.Group cueGroup = (Tracks.Group) obj;
            // Only type 1 groups are audio. Unsupported tracks are skipped, so list positions can
            // differ from trackIndex.
            if (cueGroup.getType() == 1) {
                int length = cueGroup.length;
                for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                    if (cueGroup.isTrackSupported(trackIndex)) {
                        Format format = cueGroup.getTrackFormat(trackIndex);
                        // A channel count of -1 means unset and becomes null, not a number.
                        Integer channels = format.channelCount != -1 ? Integer.valueOf(format.channelCount) : null;
                        String label = AudioTrackInfo.buildLabel(channels, format.label, format.language, format.codecs);
                        if (cueGroup.isTrackSelected(trackIndex)) {
                            // Taken before the add, so size() is the index the new entry gets. If
                            // several tracks are selected, the last one wins.
                            selectedAudio = Integer.valueOf(audioTracks.size());
                        }
                        AudioSample audioSample = new AudioSample(format.language, format.label, format.selectionFlags, channels, format.codecs);
                        audioTracks.add(new AudioTrackInfo(audioSample, label, groupIndex, trackIndex));
                    }
                }
            }
            groupIndex = nextGroupIndex;
        }
        DisplayInfo displayInfo = new DisplayInfo(selectedAudio, audioTracks);
        // The selection is resolved against the player's mediaInfo, and sourceTracker is set
        // before updateState reads b.displayInfo.
        TrackResult b = displayInfo.resolve(mediaPlayer.mediaInfo);
        mediaPlayer.sourceTracker = b.displayInfo;
        // text tracks
        ArrayList arrayList = new ArrayList();
        // Same walk as the audio loop but for type 3 groups. i2 is the index in cueList and i5 the
        // track inside the group.
        int size2 = cueList.size();
        Integer num = null;
        int i2 = 0;
        int position2 = 0;
        while (position2 < size2) {
            Object obj = cueList.get(position2);
            position2++;
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionUtil.throwIndexOverflow();
                throw null;
            }
            Tracks.Group cueGroup = (Tracks.Group) obj;
            if (cueGroup.getType() == 3) {
                int i4 = cueGroup.length;
                for (int i5 = 0; i5 < i4; i5++) {
                    if (cueGroup.isTrackSupported(i5)) {
                        Format a = cueGroup.getTrackFormat(i5);
                        if (cueGroup.isTrackSelected(i5)) {
                            num = Integer.valueOf(arrayList.size());
                        }
                        TextSample textSample = new TextSample(a.selectionFlags, a.id, a.language, a.label, a.codecs);
                        // Label order is format.label, then format.language, then the fixed prefix with
                        // arrayList.size() + 1. That is the 1-based position this track takes, so
                        // the third text track gets 3.
                        arrayList.add(new TextTrack(textSample, a.label == null ? a.language == null ? "字幕 " + (arrayList.size() + 1) : a.language : a.label, i2, i5));
                    }
                }
            }
            i2 = i3;
        }
        CueBuilder cueBuilder = new CueBuilder(arrayList, num, 4);
        // trackState is assigned on the player before the copy below reads it.
        CueBuilder trackState = mediaPlayer.trackState = cueBuilder.select(mediaPlayer.trackSelectionRequest);
        mediaPlayer.updateState(MediaInfoChange.copy(mediaPlayer.playerState, null, subtitleData, null, b.displayInfo, trackState, null, null, 101));
        // The request is stored only after the new state is published, and applyTrackOverride runs
        // last, after sourceTracker and trackState are both assigned.
        mediaPlayer.applyTrackSelection(b);
        mediaPlayer.applyTrackOverride();
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        if (this.kind != 0) {
            return;
        }
        publishState();
    }

    @Override
    public final void onVideoSizeChanged(VideoSize sizeInfo) {
        if (this.kind != 0) {
            return;
        }
        int width = sizeInfo.width;
        // The dimensions are updated only when width and height are both positive. A zero or
        // negative size leaves the stored dimensions unchanged.
        if (width > 0) {
            int height = sizeInfo.height;
            if (height > 0) {
                XptvMedia3Player mediaPlayer = (XptvMedia3Player) this.owner;
                mediaPlayer.updateState(MediaInfoChange.copy(mediaPlayer.playerState, new Dimensions(width, height), null, null, null, null, null, null, 126));
            }
        }
    }

    /**
     * Builds one ErrorEvent from the exception code, cause chain and format, and sends it to the
     * owner's listener. Only kind 0 acts.
     */
    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        String str;
        if (this.kind != 0) {
            return;
        }
        PlayerEventListener playerEventListener = ((XptvMedia3Player) this.owner).stateListener;
        int errorCode = playbackException.errorCode;
        Throwable cause = playbackException.getCause();
        // Finds the first DecoderInitializationException anywhere in the cause chain, not just the direct cause. It
        // ends as null when the chain has none.
        while (true) {
            if (cause == null) {
                cause = null;
                break;
            } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                break;
            } else {
                cause = cause.getCause();
            }
        }
        MediaCodecRenderer.DecoderInitializationException playbackError = (MediaCodecRenderer.DecoderInitializationException) cause;
        ErrorInfo errorInfo;
        // With no DecoderInitializationException in the chain, errorInfo is null and all four codec fields of the
        // event are null.
        if (playbackError == null) {
            errorInfo = null;
        } else {
            MediaCodecInfo codecInfo = playbackError.codecInfo;
            String codecName = codecInfo != null ? codecInfo.name : null;
            errorInfo = new ErrorInfo(codecName, (codecName != null ? AppHelpers.classifyCodec(codecName).name() : null), playbackError.diagnosticInfo, String.valueOf(playbackError.secureDecoderRequired));
        }
        boolean z = playbackException instanceof ExoPlaybackException;
        ExoPlaybackException playbackException2 = z ? (ExoPlaybackException) playbackException : null;
        Format format = playbackException2 == null ? null : playbackException2.rendererFormat;
        TrackFormat formatMetadata = format != null ? TrackFormat.of(format) : null;
        ExoPlaybackException playbackException3 = z ? (ExoPlaybackException) playbackException : null;
        // Second walk of the same chain, this time for the first AudioSink.InitializationException. Its fields feed the
        // event only when one is found.
        Throwable cause2 = playbackException.getCause();
        while (true) {
            if (cause2 == null) {
                cause2 = null;
                break;
            } else if (cause2 instanceof AudioSink.InitializationException) {
                break;
            } else {
                cause2 = cause2.getCause();
            }
        }
        AudioSink.InitializationException dataError = (AudioSink.InitializationException) cause2;
        // Maps each known code to its constant name. Negative, 1xxx to 7xxx and the -105 to -110
        // codes are checked separately.
        if (errorCode == -104) {
            str = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
        } else if (errorCode == -103) {
            str = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
        } else if (errorCode == -102) {
            str = "ERROR_CODE_AUTHENTICATION_EXPIRED";
        } else if (errorCode == -100) {
            str = "ERROR_CODE_DISCONNECTED";
        } else if (errorCode == -6) {
            str = "ERROR_CODE_NOT_SUPPORTED";
        } else if (errorCode == -4) {
            str = "ERROR_CODE_PERMISSION_DENIED";
        } else if (errorCode == -3) {
            str = "ERROR_CODE_BAD_VALUE";
        } else if (errorCode == -2) {
            str = "ERROR_CODE_INVALID_STATE";
        } else if (errorCode == 7000) {
            str = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
        } else if (errorCode == 7001) {
            str = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
        } else if (errorCode == 1000) {
            str = "ERROR_CODE_UNSPECIFIED";
        } else if (errorCode == 1001) {
            str = "ERROR_CODE_REMOTE_ERROR";
        } else if (errorCode == 1002) {
            str = "ERROR_CODE_BEHIND_LIVE_WINDOW";
        } else if (errorCode == 1003) {
            str = "ERROR_CODE_TIMEOUT";
        } else if (errorCode == 1004) {
            str = "ERROR_CODE_FAILED_RUNTIME_CHECK";
        } else if (errorCode == 2000) {
            str = "ERROR_CODE_IO_UNSPECIFIED";
        } else if (errorCode == 2001) {
            str = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
        } else if (errorCode == 2002) {
            str = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
        } else if (errorCode == 2003) {
            str = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
        } else if (errorCode == 2004) {
            str = "ERROR_CODE_IO_BAD_HTTP_STATUS";
        } else if (errorCode == 2005) {
            str = "ERROR_CODE_IO_FILE_NOT_FOUND";
        } else if (errorCode == 2006) {
            str = "ERROR_CODE_IO_NO_PERMISSION";
        } else if (errorCode == 2007) {
            str = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
        } else if (errorCode == 2008) {
            str = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
        } else if (errorCode == 3001) {
            str = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
        } else if (errorCode == 3002) {
            str = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
        } else if (errorCode == 3003) {
            str = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
        } else if (errorCode == 3004) {
            str = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
        } else if (errorCode == 4001) {
            str = "ERROR_CODE_DECODER_INIT_FAILED";
        } else if (errorCode == 4002) {
            str = "ERROR_CODE_DECODER_QUERY_FAILED";
        } else if (errorCode == 4003) {
            str = "ERROR_CODE_DECODING_FAILED";
        } else if (errorCode == 4004) {
            str = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
        } else if (errorCode == 4005) {
            str = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
        } else if (errorCode == 4006) {
            str = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
        } else if (errorCode == 5001) {
            str = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
        } else if (errorCode == 5002) {
            str = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
        } else if (errorCode == 5003) {
            str = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
        } else if (errorCode == 5004) {
            str = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
        } else if (errorCode == 6006) {
            str = "ERROR_CODE_DRM_SYSTEM_ERROR";
        } else if (errorCode == 6007) {
            str = "ERROR_CODE_DRM_DEVICE_REVOKED";
        } else if (errorCode == 6008) {
            str = "ERROR_CODE_DRM_LICENSE_EXPIRED";
        } else if (errorCode == 6000) {
            str = "ERROR_CODE_DRM_UNSPECIFIED";
        } else if (errorCode == 6001) {
            str = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
        } else if (errorCode == 6002) {
            str = "ERROR_CODE_DRM_PROVISIONING_FAILED";
        } else if (errorCode == 6003) {
            str = "ERROR_CODE_DRM_CONTENT_ERROR";
        } else if (errorCode == 6004) {
            str = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
        } else if (errorCode == 6005) {
            str = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
        } else {
            // An unlisted code of 1000000 or more is reported as a custom code. Any other unlisted
            // code, including negatives, is reported as invalid.
            str = errorCode == -110 ? "ERROR_CODE_CONTENT_ALREADY_PLAYING" : errorCode == -109 ? "ERROR_CODE_END_OF_PLAYLIST" : errorCode == -108 ? "ERROR_CODE_SETUP_REQUIRED" : errorCode == -107 ? "ERROR_CODE_SKIP_LIMIT_REACHED" : errorCode == -106 ? "ERROR_CODE_NOT_AVAILABLE_IN_REGION" : errorCode == -105 ? "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED" : playbackException.errorCode >= 1000000 ? "custom error code" : "invalid error code";
        }
        Format dataFormat;
        // The event always carries the raw code and message. Each cause, codec and data field is
        // null when its source is absent, so the listener must accept nulls in all of them.
        playerEventListener.onPlaybackEvent(new ErrorEvent(Integer.valueOf(errorCode), str, playbackException.getMessage(), errorInfo == null ? null : errorInfo.codecName, errorInfo == null ? null : errorInfo.codecDescription, errorInfo == null ? null : errorInfo.diagnosticInfo, errorInfo == null ? null : errorInfo.secureDecoderRequired, playbackException.getCause() == null ? null : playbackException.getCause().getClass().getName(), playbackException.getCause() == null ? null : playbackException.getCause().getMessage(), playbackException3 == null ? null : playbackException3.rendererName, playbackException3 == null ? null : Integer.valueOf(playbackException3.rendererIndex), playbackException3 == null ? null : Integer.valueOf(playbackException3.rendererFormatSupport), dataError == null ? null : Integer.valueOf(dataError.audioTrackState), dataError == null ? null : Boolean.valueOf(dataError.isRecoverable), (dataError == null || (dataFormat = dataError.format) == null) ? null : TrackFormat.of(dataFormat), ErrorEvent.category(playbackException.errorCode)));
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    // Sends the current player state to the owner's listener.
    public void publishState() {
        XptvMedia3Player mediaPlayer = (XptvMedia3Player) this.owner;
        PlayerEventListener stateListener = mediaPlayer.stateListener;
        ExoPlayer player = mediaPlayer.exoPlayer;
        // Reads a fresh snapshot from the player on every call, so every caller reports the values
        // at call time, not the values at event time.
        stateListener.onPlayerStateChanged(player.getPlaybackState(), player.getPlayWhenReady(), player.isPlaying(), player.getBufferedPosition(), player.getCurrentPosition());
    }

    @Override
    public final void onEvents(Player player, Player.Events playerEvents) {
        // The test is inverted here: only a ControllerBundle owner reacts. Every player event
        // refreshes all four controls, whichever event changed.
        if (this.kind == 0) {
            return;
        }
        ControllerBundle controllerBundle = (ControllerBundle) this.owner;
        controllerBundle.playPauseControl.update();
        controllerBundle.progressControl.update();
        controllerBundle.navigationControl.update();
        controllerBundle.timelineControl.update();
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
    }

    @Override
    public final void onCues(CueGroup cueSet) {
    }

    @Override
    public final void onTimelineChanged(Timeline trackGroup, int i) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelection) {
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onRenderedFirstFrame() {
        if (this.kind == 0) {
            ((XptvMedia3Player) this.owner).stateListener.onFirstFrameRendered();
        }
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        if (this.kind != 0) {
            return;
        }
        publishState();
    }

    @Override
    public final void onVolumeChanged(float f) {
    }

    @Override
    public final void onMetadata(Metadata metadataOutput) {
    }
}
