/*
 * Holds one immutable snapshot of the playing stream, set once in the constructor. Position values
 * are primitives and always present, while the boxed network speed and latency, the formats, the
 * video size and the stats may be null when unknown.
 */
package unnamed;

import androidx.media3.common.VideoSize;

/**
 * What the media info panel shows about the playing stream. PlayerOverlay.buildMediaInfo fills
 * it from the playing slot; MediaInfoOverlay.showMediaInfo reads it.
 */
public final class MediaInfo {
    public final String channel;
    public final ContainerType mediaType;
    public final CodecInfo streamType;
    public final String route;
    public final VideoSize videoSize;
    public final TrackFormat videoFormat;
    public final TrackFormat audioFormat;
    public final String decoderName;
    public final String playbackState;
    public final boolean playing;
    /**
     * Buffered position and playback position are both in milliseconds.
     */
    public final long bufferedPositionMs;
    public final long positionMs;
    public final Long networkSpeed;
    public final Long latency;
    /**
     * Null is allowed here, for an engine that reports no decoder counters.
     */
    public final MediaExtras stats;

    public MediaInfo(String channel, ContainerType mediaType, CodecInfo streamType, String route, VideoSize videoSize,
            TrackFormat videoFormat, TrackFormat audioFormat, String decoderName, String playbackState, boolean playing,
            long bufferedPositionMs, long positionMs, Long networkSpeed, Long latency, MediaExtras stats) {
        this.channel = channel;
        this.mediaType = mediaType;
        this.streamType = streamType;
        this.route = route;
        this.videoSize = videoSize;
        this.videoFormat = videoFormat;
        this.audioFormat = audioFormat;
        this.decoderName = decoderName;
        this.playbackState = playbackState;
        this.playing = playing;
        this.bufferedPositionMs = bufferedPositionMs;
        this.positionMs = positionMs;
        this.networkSpeed = networkSpeed;
        this.latency = latency;
        this.stats = stats;
    }
}
