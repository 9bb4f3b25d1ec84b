/*
 * Keeps at most one coroutine Job per key, in insertion order, under this object's lock. put
 * replaces and cancels any older job for that key, cancel removes and cancels one, and cancelAll
 * cancels every key.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.coroutines.Job;

/** Running jobs by key (a source id); cancelling removes them. */
public final class JobMap {
    public final Map<Object, Job> jobs = new LinkedHashMap<>();

    public final synchronized void put(Object key, Job job) {
        Job previous = this.jobs.put(key, job);
        // Putting the same job again leaves it running.
        if (previous != null && previous != job) {
            previous.cancel(null);
        }
    }

    public final synchronized void cancel(Object key) {
        Job job = this.jobs.remove(key);
        if (job != null) {
            job.cancel(null);
        }
    }

    public final void cancelAll() {
        ArrayList<Object> keys;
        synchronized (this) {
            // The keys are copied under the lock, so each cancel can take the lock again without
            // the map changing mid-iteration.
            keys = new ArrayList<>(this.jobs.keySet());
        }
        for (Object key : keys) {
            cancel(key);
        }
    }
}
