package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import xyz.nb9.xptv.MainActivity;

/**
 * Registers a background job of a source with the activity so that it can be cancelled by id and
 * on destroy. Kind 0: a channel capability scan (capabilityScanJobs); kind 1: an import preview
 * cache job (previewJobs, under stateLock). After onDestroy a job is cancelled at once.
 */
public final class ChannelCallback implements Function2<String, Job, Unit> {
    public final MainActivity activity;
    public final int kind;

    public ChannelCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String sourceId, Job job) {
        switch (kind) {
            case 0: {
                if (activity.isDestroyed) {
                    job.cancel(null);
                } else {
                    Job previous = (Job) activity.capabilityScanJobs.put(sourceId, job);
                    if (previous != null && previous != job) {
                        previous.cancel(null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                synchronized (activity.stateLock) {
                    if (activity.isDestroyed) {
                        job.cancel(null);
                    } else {
                        Job previous = (Job) activity.previewJobs.put(sourceId, job);
                        if (previous != null && previous != job) {
                            previous.cancel(null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown ChannelCallback kind " + kind);
        }
    }
}
