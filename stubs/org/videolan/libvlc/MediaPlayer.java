/*
 * Stand-in for libVLC's org.videolan.libvlc.MediaPlayer (libVLC is not available to this build).
 * It decodes nothing. play() opens HTTP(S) URLs on a worker thread and reads the first bytes to
 * learn whether the stream answers, then reports Opening, Buffering, Playing and Vout (or
 * EncounteredError) on the main thread, as libVLC's event listener would. Time advances with the
 * clock while "playing". The aspect ratio, scale and audio track it is given are kept; with nothing
 * decoded it knows no tracks and no length, and can't seek.
 */
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {
    public static class Event {
        public static final int Opening = 0x102;
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;
        public static final int TimeChanged = 0x10b;
        public static final int Vout = 0x114;

        public final int type;
        private final float buffering;

        public Event(int type, float buffering) {
            this.type = type;
            this.buffering = buffering;
        }

        public float getBuffering() {
            return buffering;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /** libVLC's description of a track: its id and name. */
    public static class TrackDescription {
        public int id;
        public String name;
    }

    private final LibVLC libVLC;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Media media;
    private EventListener listener;
    private VLCVideoLayout layout;
    private int volume = 100;
    private String aspectRatio;
    private float scale;
    private int audioTrack = -1;
    private boolean playing;
    private long startedAt;
    private long positionAtStart;
    private int generation;
    private boolean released;

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void attachViews(VLCVideoLayout layout, Object displayManager, boolean enableSubtitles, boolean useTextureView) {
        this.layout = layout;
    }

    public void detachViews() {
        layout = null;
    }

    public VLCVideoLayout getAttachedLayout() {
        return layout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        if (released || media == null) return;
        final int gen = ++generation;
        final Media opened = media;
        final String url = String.valueOf(media.uri);
        post(gen, Event.Opening, 0f);
        Thread worker = new Thread(() -> {
            long start = System.nanoTime();
            int read = probe(url);
            boolean ok = read >= 0;
            // Nothing is decoded here: only the bytes read count.
            opened.stats = ok ? new Media.Stats(read, read / Math.max((System.nanoTime() - start) / 1000f, 1f), 0, 0, 0, 0, 0, 0, 0, 0) : null;
            main.post(() -> {
                if (gen != generation || released) return;
                if (!ok) {
                    emit(Event.EncounteredError, 0f);
                    return;
                }
                emit(Event.Buffering, 100f);
                playing = true;
                startedAt = SystemClock.elapsedRealtime();
                emit(Event.Playing, 0f);
                emit(Event.Vout, 0f);
            });
        }, "vlc-stand-in");
        worker.setDaemon(true);
        worker.start();
    }

    /** The bytes read from the stream's start, or -1 when it cannot be opened. */
    private static int probe(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                return -1;
            }
            int read;
            try (InputStream in = connection.getInputStream()) {
                read = Math.max(in.read(new byte[188]), 0);
            }
            connection.disconnect();
            return read;
        } catch (Exception e) {
            return -1;
        }
    }

    private void post(int gen, int type, float buffering) {
        main.post(() -> {
            if (gen == generation && !released) emit(type, buffering);
        });
    }

    private void emit(int type, float buffering) {
        EventListener l = listener;
        if (l != null) l.onEvent(new Event(type, buffering));
    }

    public void pause() {
        if (!playing) return;
        positionAtStart = getTime();
        playing = false;
        emit(Event.Paused, 0f);
    }

    public void stop() {
        generation++;
        boolean was = playing;
        playing = false;
        positionAtStart = 0L;
        if (was) emit(Event.Stopped, 0f);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        return playing ? positionAtStart + SystemClock.elapsedRealtime() - startedAt : positionAtStart;
    }

    public void setTime(long time) {
        positionAtStart = Math.max(0L, time);
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Live streams have no length: -1, as libVLC reports. */
    public long getLength() {
        return -1L;
    }

    public boolean isSeekable() {
        return false;
    }

    /** The forced aspect ratio ("16:9"), or null for the video's own. */
    public void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    /** The zoom factor, or 0 to fit the video to its layout. */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /** The audio tracks, or null when there are none. */
    public TrackDescription[] getAudioTracks() {
        return null;
    }

    public boolean setAudioTrack(int index) {
        audioTrack = index;
        return true;
    }

    /** The playing video track, or null when there is none. */
    public Media.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    public int setVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    public int getVolume() {
        return volume;
    }

    public void release() {
        generation++;
        released = true;
        playing = false;
        listener = null;
        layout = null;
    }

    public boolean isReleased() {
        return released;
    }
}
