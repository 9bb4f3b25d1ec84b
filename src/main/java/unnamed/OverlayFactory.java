package unnamed;

import android.os.CancellationSignal;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.Job;

import xyz.nb9.xptv.MainActivity;

/**
 * Hands the engine's import-preview work for a source to the activity: its job (previewJobs) and
 * its cancellation handle (previewHandles), both under stateLock, replacing and cancelling an
 * earlier pair; after onDestroy both are cancelled at once.
 */
public final class OverlayFactory implements Function3<String, Job, CancellationSignal, Unit> {
    public final MainActivity activity;

    public OverlayFactory(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String sourceId, Job job, CancellationSignal handle) {
        synchronized (activity.stateLock) {
            if (activity.isDestroyed) {
                if (handle != null) {
                    handle.cancel();
                }
                if (job != null) {
                    job.cancel(null);
                }
                return Unit.INSTANCE;
            }
            if (handle != null) {
                CancellationSignal previousHandle = (CancellationSignal) activity.previewHandles.put(sourceId, handle);
                if (previousHandle != null && previousHandle != handle) {
                    previousHandle.cancel();
                }
            }
            if (job != null) {
                Job previousJob = (Job) activity.previewJobs.put(sourceId, job);
                if (previousJob != null && previousJob != job) {
                    previousJob.cancel(null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
