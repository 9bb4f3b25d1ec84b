package unnamed;

import android.os.Handler;

import androidx.media3.common.util.Util;

/** media3's Util members under the names the renderer copies use. */
public final class IoUtils {
    public static final String DEVICE_INFO = Util.DEVICE_DEBUG_INFO;

    private IoUtils() {
    }

    /** A handler on the current thread's looper (else the main looper) that runs callback. */
    public static Handler createHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentLooper(callback);
    }

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }
}
