package unnamed;

import android.util.Log;

/** Reports an error of a background task (logcat). */
public final class ErrorReporter {
    public final String tag;

    public ErrorReporter(String tag) {
        this.tag = tag;
    }

    public final void report(Throwable error) {
        Log.w(this.tag, "background task failed", error);
    }

    /** Kotlin's error(message): fails with IllegalStateException. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
