/*
 * Buffers written characters until a newline and then logs the finished line at debug level; flush
 * and close log any unfinished remainder, and empty lines are never logged, so "a\n\nb" logs "a"
 * at once and "b" only on flush.
 */
package unnamed;

import android.util.Log;

import java.io.Writer;

/** A Writer that logs each line it is given under the tag FragmentManager. */
public final class LogcatWriter extends Writer {
    /**
     * Holds the characters of the current unfinished line; it is cleared and reused after each
     * line is logged.
     */
    private final StringBuilder line = new StringBuilder(128);

    @Override
    public void write(char[] chars, int offset, int count) {
        for (int i = 0; i < count; i++) {
            char c = chars[offset + i];
            if (c == '\n') {
                flushLine();
            } else {
                line.append(c);
            }
        }
    }

    @Override
    public void flush() {
        flushLine();
    }

    @Override
    public void close() {
        flushLine();
    }

    private void flushLine() {
        if (line.length() > 0) {
            Log.d("FragmentManager", line.toString());
            line.setLength(0);
        }
    }
}
