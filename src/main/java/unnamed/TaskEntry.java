package unnamed;

import android.os.CancellationSignal;

/** A running task and the signal that cancels it. */
public final class TaskEntry {
    public final CancellationSignal job;

    public TaskEntry(CancellationSignal job) {
        this.job = job;
    }
}
