/*
 * Wraps one LibVLC instance and one MediaPlayer per engine. prepare records the manifest, protocol
 * and load id and opens the URL. libVLC's event callback maps each event to a playback state
 * through publish, and the other PlaybackEngine methods translate controls and queries into
 * MediaPlayer calls. prepared, manifest and loadId form the load state that reopen, readTimeline
 * and matchesTarget depend on; resetPlayer clears it and release frees the native objects.
 * mediaInfo is the last published media info and is replaced only through updateInfo, so the
 * listener hears only real changes.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.media3.common.VideoSize;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.util.VLCVideoLayout;
import xyz.nb9.xptv.MainActivity;

/**
 * The libVLC engine: plays a line in a VLCVideoLayout and reports libVLC's events to the slot's
 * PlayerEventListener in media3's terms (playback states 1 idle, 2 buffering, 3 ready, 4 ended).
 */
public final class VlcEngine implements PlaybackEngine {
    public final MainActivity activity;
    public final VLCVideoLayout layout;
    public final boolean textureView;
    public final PlayerEventListener listener;
    public final LibVLC libVLC;
    public final MediaPlayer player;
    /**
     * Passed to libVLC as --network-caching and also used to turn bufferFill percentages into
     * milliseconds.
     */
    public static final int NETWORK_CACHING_MS = 1500;
    public ManifestInfo manifest;
    public Protocol protocol;
    /**
     * -1 until the first prepare. matchesTarget also requires prepared, so a stale id after a
     * reset never matches.
     */
    public long loadId = -1L;
    public boolean prepared;
    /**
     * Starts as 1 (idle) until libVLC reports an event.
     */
    public int playbackState = 1;
    public boolean playWhenReady;
    public ScaleMode scaleMode = ScaleMode.FIT;
    /** libVLC's cache fill, in percent of the network caching (Buffering events). */
    public float bufferFill;
    public ChannelModel audioChoice;
    public SourceKey subtitleChoice;
    public MediaInfoChange mediaInfo = new MediaInfoChange(null, null, null, null, null, null, null);

    public VlcEngine(MainActivity activity, VLCVideoLayout layout, boolean textureView, PlayerEventListener listener) {
        this.activity = activity;
        this.layout = layout;
        this.textureView = textureView;
        this.listener = listener;
        ArrayList<String> options = new ArrayList<>();
        options.add("--network-caching=" + NETWORK_CACHING_MS);
        this.libVLC = new LibVLC(activity, options);
        this.player = new MediaPlayer(libVLC);
        player.setEventListener(this::onVlcEvent);
    }

    private void onVlcEvent(MediaPlayer.Event event) {
        switch (event.type) {
            case MediaPlayer.Event.Opening:
            case MediaPlayer.Event.Buffering:
                bufferFill = event.getBuffering();
                // Opening and Buffering both publish state 2 (buffering).
                publish(2);
                break;
            case MediaPlayer.Event.Playing:
                publish(3);
                // The track list is available once playing, so the stored audio choice is applied
                // again here.
                applyAudioTrack();
                listener.onReady();
                break;
            case MediaPlayer.Event.Paused:
                // Pause maps to state 3 (ready); pause has already cleared playWhenReady, and
                // together these express "paused", as media3 does.
                publish(3);
                break;
            case MediaPlayer.Event.Vout:
                // A video output is up: the line has video (libVLC reports no more of its format).
                updateInfo(MediaInfoChange.copy(mediaInfo, null, new SubtitleData(new TrackFormat(null, null, null, null, null, null,
                        null, null, null, null, null, null), null), null, null, null, null, null, 125));
                // Crop needs the current video track's size, which exists once a video output is
                // up, so the scale is recomputed here.
                applyScale();
                listener.onFirstFrameRendered();
                break;
            case MediaPlayer.Event.Stopped:
                publish(1);
                break;
            case MediaPlayer.Event.EndReached:
                publish(4);
                break;
            case MediaPlayer.Event.EncounteredError: {
                publish(1);
                // libVLC gives no error detail; an unplayable stream counts as a failed connection.
                int code = 2001;
                String url = manifest != null ? manifest.url : null;
                listener.onPlaybackEvent(new ErrorEvent(code, "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED",
                        "libVLC could not play " + url, null, null, null, null, null, null, "libvlc", null, null, null, null, null,
                        ErrorEvent.category(code)));
                break;
            }
            default:
                break;
        }
    }

    private void publish(int state) {
        playbackState = state;
        // One position value is passed for both position arguments.
        long position = getPositionMs();
        listener.onPlayerStateChanged(state, playWhenReady, player.isPlaying(), position, position);
    }

    @Override
    public CodecInfo engineType() {
        return CodecInfo.LIBVLC;
    }

    @Override
    public void prepare(ManifestInfo manifest, Protocol protocol, long id) {
        // Stops whatever line was playing before the fields switch to the new one.
        player.stop();
        this.manifest = manifest;
        this.protocol = protocol;
        this.loadId = id;
        this.prepared = true;
        // Clears the published info for the new line. updateInfo notifies only if the previous
        // info differed.
        updateInfo(new MediaInfoChange(null, null, null, null, null, null, null));
        load();
    }

    private void load() {
        // load reads manifest, so it runs only after prepare set it or reopen checked it.
        Media media = new Media(libVLC, Uri.parse(manifest.url));
        // The :rtsp-tcp option is added only for an RTSP container with the TCP protocol;
        // otherwise libVLC's default transport is used.
        if (manifest.container == ContainerType.RTSP && protocol == Protocol.TCP) {
            media.addOption(":rtsp-tcp");
        }
        // Views are attached only when none are, so repeated loads reuse the same layout.
        if (player.getAttachedLayout() == null) {
            player.attachViews(layout, null, true, textureView);
        }
        player.setMedia(media);
        // After setMedia the player holds the media, so this reference can be dropped.
        media.release();
        // Loading always starts playback, which overrides any earlier pause.
        playWhenReady = true;
        player.play();
    }

    @Override
    public void play() {
        playWhenReady = true;
        // Before prepare, play only records the wish.
        if (prepared && !player.isPlaying()) player.play();
    }

    @Override
    public void pause() {
        playWhenReady = false;
        player.pause();
    }

    @Override
    public void reopen() {
        // A no-op when nothing has been loaded or after resetPlayer.
        if (manifest == null) return;
        player.stop();
        load();
    }

    /** A live line has no seekable window here: going to the live edge reconnects to it. */
    @Override
    public void seekToLiveEdge() {
        reopen();
    }

    @Override
    public boolean seekTo(long positionMs) {
        // Seeking works only while playing; a paused or stopped player returns false. Negative
        // targets are clamped to 0.
        if (!player.isPlaying()) return false;
        player.setTime(Math.max(positionMs, 0L));
        return true;
    }

    @Override
    public void setVolume(float volume) {
        // Maps the 0..1 volume to libVLC's percent, e.g. 0.5 becomes 50.
        player.setVolume(Math.round(volume * 100));
    }

    @Override
    public void applyViewAttachment(boolean foreground, ViewAttachment attachment) {
        ViewConfig config;
        // Foreground wins over the attachment; foreground and covered both show the view at z 0.
        if (foreground || attachment == ViewAttachment.ATTACHED_COVERED) {
            config = new ViewConfig(true, 0.0f, true);
        } else if (attachment == ViewAttachment.ATTACHED_OFFSCREEN) {
            // Offscreen differs from covered only by the large negative z, so the view stays
            // attached and rendering.
            config = new ViewConfig(true, -100000.0f, true);
        } else {
            config = PlaybackHelpers.defaultConfig();
        }
        if (config.attached) {
            if (player.getAttachedLayout() == null) player.attachViews(layout, null, true, textureView);
        } else {
            // Only a detached config releases the views; the two attached configs reattach if
            // needed.
            player.detachViews();
        }
        PlaybackHelpers.applyTo(layout, config);
    }

    @Override
    public void setVideoScaleMode(ScaleMode mode) {
        scaleMode = mode;
        applyScale();
    }

    /**
     * The scale mode in libVLC's terms: a forced aspect ratio (16:9, 4:3, or the layout's own to
     * stretch), or for crop the zoom at which the current video track fills the layout.
     */
    private void applyScale() {
        int w = layout.getWidth();
        int h = layout.getHeight();
        Media.VideoTrack track = player.getCurrentVideoTrack();
        // STRETCH forces the layout's own ratio, e.g. a 1920x1080 layout gives "1920:1080". Before
        // the layout is measured (size 0) it falls back to null, libVLC's default aspect.
        String aspect = scaleMode == ScaleMode.RATIO_16_9 ? "16:9" : scaleMode == ScaleMode.RATIO_4_3 ? "4:3"
                : scaleMode == ScaleMode.STRETCH && w > 0 && h > 0 ? w + ":" + h : null;
        boolean crop = scaleMode == ScaleMode.CROP && track != null && track.width > 0 && track.height > 0;
        player.setAspectRatio(aspect);
        // Crop zooms by the larger axis ratio so the video covers both axes. Example: layout
        // 1920x1080 with a 720x576 track gives max(2.667, 1.875) = 2.667. Scale 0 is libVLC's
        // automatic fit, used by every other mode.
        player.setScale(crop ? Math.max((float) w / track.width, (float) h / track.height) : 0f);
    }

    @Override
    public void setAudioChoice(ChannelModel audioChoice) {
        this.audioChoice = audioChoice;
        applyAudioTrack();
    }

    /** libVLC names its audio tracks: the one named as the choice's label or language is selected (again once playing). */
    private void applyAudioTrack() {
        MediaPlayer.TrackDescription[] tracks = player.getAudioTracks();
        if (audioChoice == null || tracks == null) return;
        for (MediaPlayer.TrackDescription track : tracks) {
            // Names must equal the label or the language exactly, and the first match wins. With
            // no match, libVLC keeps its current track.
            if (track.name != null && (track.name.equals(audioChoice.label) || track.name.equals(audioChoice.language))) {
                player.setAudioTrack(track.id);
                return;
            }
        }
    }

    @Override
    public void setSubtitleChoice(SourceKey subtitleChoice) {
        this.subtitleChoice = subtitleChoice;
        // Records the choice by selecting it in the published subtitle list; libVLC itself gets no
        // call here.
        updateInfo(MediaInfoChange.copy(mediaInfo, null, null, null, null,
                mediaInfo.subtitleTracks.select(subtitleChoice), null, null, 111));
    }

    private void updateInfo(MediaInfoChange next) {
        // Equal info is not published again, so repeated resets or Vout events cause no extra
        // listener calls.
        if (next.equals(mediaInfo)) return;
        mediaInfo = next;
        listener.onMediaInfoChanged(next);
    }

    /** libVLC frames cannot be read back: no capture. */
    @Override
    public void captureFrame(FormatListener listener) {
        // The callback receives null at once, on the calling thread.
        listener.invoke(null);
    }

    @Override
    public View getView() {
        return layout;
    }

    @Override
    public MediaInfoChange getMediaInfo() {
        // libVLC's media stats feed the media info panel's counters (its bitrate is in bytes per microsecond).
        Media.Stats stats = player.getMedia() != null ? player.getMedia().getStats() : null;
        if (stats != null) {
            // Bytes per microsecond × 8 bits × 1,000,000 µs/s gives bits per second, e.g. 0.25
            // becomes 2,000,000. extras is changed in place, so no listener is notified.
            mediaInfo.extras = new MediaExtras((long) (stats.demuxBitrate * 8_000_000L), stats.decodedVideo, stats.displayedPictures, stats.lostPictures,
                    stats.decodedAudio, stats.playedAbuffers, stats.lostAbuffers, stats.demuxCorrupted, stats.demuxDiscontinuity);
        }
        return mediaInfo;
    }

    @Override
    public long getBufferedDurationMs() {
        // Example: a 40 % fill of 1,500 ms reports 600 ms.
        return (long) (bufferFill * NETWORK_CACHING_MS / 100f);
    }

    @Override
    public long getPositionMs() {
        // libVLC reports negative times when nothing is known, so they are clamped to 0.
        return Math.max(player.getTime(), 0L);
    }

    @Override
    public long getDurationMs() {
        return Math.max(player.getLength(), 0L);
    }

    @Override
    public VideoSize getVideoSize() {
        Media.VideoTrack track = player.getCurrentVideoTrack();
        // Null until libVLC knows a video track with a positive size.
        return track != null && track.width > 0 && track.height > 0 ? new VideoSize(track.width, track.height) : null;
    }

    /** A line without a length is dynamic, one libVLC can't seek in is live (start 0, as media3's live windows). */
    @Override
    public PlaybackTimeline readTimeline() {
        if (!prepared) return null;
        boolean live = !player.isSeekable();
        // A length of 0 or less marks the line dynamic. A live line starts at 0; otherwise the
        // start is null.
        return new PlaybackTimeline(player.getLength() <= 0L, live, live ? 0L : null, null, getPositionMs(), null, null);
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean matchesTarget(long id) {
        return prepared && loadId == id;
    }

    @Override
    public void resetPlayer(boolean releaseView) {
        player.stop();
        // Clearing prepared also makes matchesTarget false, although loadId keeps its old value.
        prepared = false;
        manifest = null;
        playWhenReady = false;
        // Volume returns to full, so the next line does not inherit a muted or lowered level.
        player.setVolume(100);
        audioChoice = null;
        subtitleChoice = null;
        updateInfo(new MediaInfoChange(null, null, null, null, null, null, null));
        if (releaseView) {
            // The views are released only when the caller asks; otherwise the layout stays
            // attached for the next line.
            player.detachViews();
            PlaybackHelpers.applyTo(layout, PlaybackHelpers.defaultConfig());
        }
    }

    @Override
    public void release() {
        // The player is released before the LibVLC instance it was created from.
        player.release();
        libVLC.release();
        PlaybackHelpers.applyTo(layout, PlaybackHelpers.defaultConfig());
    }
}
