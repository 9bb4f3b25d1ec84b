package unnamed;

import android.view.Surface;

import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.TimedValueQueue;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * The tunnelled video renderer state that FrameRenderedCallback updates (media3 keeps it private in
 * MediaCodecVideoRenderer): output formats queued by presentation time, the output size they give,
 * the rendered-frame counts and the first-frame report.
 */
public class VideoRenderer {
    public final VideoRendererEventListener.EventDispatcher eventDispatcher;
    public final TimedValueQueue<Format> formatQueue = new TimedValueQueue<>();
    public final DecoderCounters decoderCounters = new DecoderCounters();
    public final FrameTimer frameTimer = new FrameTimer();
    public FrameRenderedCallback frameCallback;
    public MediaCodecAdapter codec;
    public Surface displaySurface;
    public VideoSize pendingSize = VideoSize.UNKNOWN;
    public VideoSize lastReportedSize = VideoSize.UNKNOWN;
    public boolean endOfStream;
    public boolean firstFrameRendered;
    public PlaybackException pendingError;
    public long lastRenderedTimeUs;

    public VideoRenderer(VideoRendererEventListener.EventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    /** Takes the output format queued for this time, if any, as the size to report. */
    public void updateTimestamp(long presentationTimeUs) throws ExoPlaybackException {
        Format format = formatQueue.pollFloor(presentationTimeUs);
        if (format != null && format.width != Format.NO_VALUE) {
            pendingSize = new VideoSize(format.width, format.height, format.pixelWidthHeightRatio);
        }
    }

    /** Records the rendered buffer's time. */
    public void handleFrame(long presentationTimeUs) {
        lastRenderedTimeUs = presentationTimeUs;
    }
}
