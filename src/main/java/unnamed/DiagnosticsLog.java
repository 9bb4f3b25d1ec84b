/*
 * Writes engine events as info-level logcat lines.
 */
package unnamed;

import android.util.Log;

/** The engine's event log (logcat, tag xptv-engine). */
public final class DiagnosticsLog {
    public static final String TAG = "xptv-engine";

    public final void logEvent(String name, long generation, String detail, Long elapsedMs, Long durationMs) {
        // elapsedMs and durationMs are concatenated even when null and print as the text null.
        // Only a null detail is left out.
        Log.i(TAG, name + " generation=" + generation + (detail != null ? " detail=" + detail : "") + " elapsedMs=" + elapsedMs
                + " durationMs=" + durationMs);
    }
}
