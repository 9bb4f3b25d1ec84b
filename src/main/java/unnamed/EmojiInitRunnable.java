package unnamed;

import android.os.Trace;

import java.lang.reflect.Method;

public final class EmojiInitRunnable implements Runnable {
    @Override
    public final void run() {
        // endSection sits in finally, so the trace section closes even if load throws. Loading
        // happens only when an instance exists.
        try {
            Method method = TraceSupport.isTagEnabledMethod;
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiSupport.instance != null) {
                EmojiSupport.get().load();
            }
        } finally {
            Method method2 = TraceSupport.isTagEnabledMethod;
            Trace.endSection();
        }
    }
}
