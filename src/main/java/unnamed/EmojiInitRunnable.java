/*
 * Starts EmojiCompat loading if it is already configured and otherwise does nothing. The trace
 * section ends in finally, so it closes even when loading throws.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import android.os.Trace;


public final class EmojiInitRunnable implements Runnable {
    @Override
    public final void run() {
        try {
            Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
            if (EmojiCompat.isConfigured()) {
                EmojiCompat.get().load();
            }
        } finally {
            Trace.endSection();
        }
    }
}
