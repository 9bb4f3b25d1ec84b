package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

import xyz.nb9.xptv.MainActivity;

/**
 * Hands a started background job of the engine to the activity, by kind: 0 a source's capability
 * scan (capabilityScanJobs, cancelled by cancelCapabilityScan and onDestroy). A job for a source
 * that already has one replaces and cancels it; after onDestroy the job is cancelled at once.
 */
public final class PlayerRequestHandler implements Function2<String, Job, Unit> {
    public final int kind;
    public final MainActivity activity;

    public PlayerRequestHandler(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke(String sourceId, Job job) {
        if (kind != 0) {
            throw new IllegalStateException("Unknown PlayerRequestHandler kind " + kind);
        }
        if (activity.isDestroyed) {
            job.cancel(null);
            return Unit.INSTANCE;
        }
        Job previous = (Job) activity.capabilityScanJobs.put(sourceId, job);
        if (previous != null && previous != job) {
            previous.cancel(null);
        }
        return Unit.INSTANCE;
    }
}
