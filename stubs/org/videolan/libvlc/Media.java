/*
 * Stand-in for libVLC's org.videolan.libvlc.Media (libVLC is not available to this build): a URI
 * with its per-media options, nothing is parsed. Its stats count what the stand-in player read.
 */
package org.videolan.libvlc;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Media {
    public final LibVLC libVLC;
    public final Uri uri;
    public final List<String> options = new ArrayList<>();

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public Uri getUri() {
        return uri;
    }

    public void release() {
    }

    /** The media's input and decoding counters; null until the player has opened it. */
    public Stats getStats() {
        return stats;
    }

    public Stats stats;

    /** libVLC's Media.VideoTrack: the sizes the app reads. */
    public static class VideoTrack {
        public int width;
        public int height;
    }

    /** libVLC's Media.Stats: the counters the app reads. */
    public static class Stats {
        public final int demuxReadBytes;
        /** Bytes per microsecond, as libVLC gives it. */
        public final float demuxBitrate;
        public final int demuxCorrupted;
        public final int demuxDiscontinuity;
        public final int decodedVideo;
        public final int decodedAudio;
        public final int displayedPictures;
        public final int lostPictures;
        public final int playedAbuffers;
        public final int lostAbuffers;

        public Stats(int demuxReadBytes, float demuxBitrate, int demuxCorrupted, int demuxDiscontinuity, int decodedVideo, int decodedAudio,
                int displayedPictures, int lostPictures, int playedAbuffers, int lostAbuffers) {
            this.demuxReadBytes = demuxReadBytes;
            this.demuxBitrate = demuxBitrate;
            this.demuxCorrupted = demuxCorrupted;
            this.demuxDiscontinuity = demuxDiscontinuity;
            this.decodedVideo = decodedVideo;
            this.decodedAudio = decodedAudio;
            this.displayedPictures = displayedPictures;
            this.lostPictures = lostPictures;
            this.playedAbuffers = playedAbuffers;
            this.lostAbuffers = lostAbuffers;
        }
    }
}
