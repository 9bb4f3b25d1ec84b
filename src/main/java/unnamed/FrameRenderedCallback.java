package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.video.VideoRendererEventListener.EventDispatcher;

/** Receives frame rendered events from the codec and forwards them to the renderer on its handler. */
public final class FrameRenderedCallback implements MediaCodecAdapter.OnFrameRenderedListener, Handler.Callback {

  public final VideoRenderer renderer;
  public final Handler handler;

  public FrameRenderedCallback(VideoRenderer renderer, MediaCodecAdapter codec) {
    this.renderer = renderer;
    // The handler is created here and given to the codec, so rendered-frame events arrive through
    // handleMessage.
    handler = Util.createHandlerForCurrentLooper(this);
    codec.setOnFrameRenderedListener(this, handler);
  }

  // The codec reports a rendered frame. Before API 30 it may call on another thread, so the time is
  // posted to the handler as message 0 in two halves.
  @Override
  public void onFrameRendered(MediaCodecAdapter codec, long presentationTimeUs, long nanoTime) {
    if (Util.SDK_INT < 30) {
      handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
    } else {
      onFrameRendered(presentationTimeUs);
    }
  }

  public final void onFrameRendered(long presentationTimeUs) {
    VideoRenderer renderer = this.renderer;
    EventDispatcher eventDispatcher = renderer.eventDispatcher;
    // Ignores callbacks from a replaced callback or after the codec is gone.
    if (this != renderer.frameCallback || renderer.codec == null) {
      // Stale event.
      return;
    }
    // Long.MAX_VALUE marks end of stream rather than a real frame time.
    if (presentationTimeUs == Long.MAX_VALUE) {
      renderer.endOfStream = true;
      return;
    }
    try {
      renderer.updateTimestamp(presentationTimeUs);
      VideoSize outputSize = renderer.pendingSize;
      // A size is reported only when it is known and differs from the last one reported.
      if (!outputSize.equals(VideoSize.UNKNOWN)
          && !outputSize.equals(renderer.lastReportedSize)) {
        renderer.lastReportedSize = outputSize;
        eventDispatcher.videoSizeChanged(outputSize);
      }
      renderer.decoderCounters.renderedOutputBufferCount++;
      FrameTimer frameTimer = renderer.frameTimer;
      // State 3 marks that the first frame has been rendered.
      boolean firstFrame = frameTimer.firstFrameState != 3;
      frameTimer.firstFrameState = 3;
      frameTimer.clock.getClass();
      frameTimer.lastReleaseRealtimeUs = Util.msToUs(SystemClock.elapsedRealtime());
      if (firstFrame) {
        Surface surface = renderer.displaySurface;
        if (surface != null) {
          eventDispatcher.renderedFirstFrame(surface);
          renderer.firstFrameRendered = true;
        }
      }

      renderer.handleFrame(presentationTimeUs);
    } catch (PlaybackException e) {
      renderer.pendingError = e;
    }
  }

  // Handler.Callback implementation.

  @Override
  public final boolean handleMessage(Message msg) {
    if (msg.what != 0) {
      return false;
    }
    int arg1 = msg.arg1;
    int arg2 = msg.arg2;
    String deviceInfo = Util.DEVICE_DEBUG_INFO;
    // The two message arguments carry the high and low halves of the timestamp.
    onFrameRendered((arg1 & 0xffffffffL) << 32 | 0xffffffffL & arg2);
    return true;
  }
}
