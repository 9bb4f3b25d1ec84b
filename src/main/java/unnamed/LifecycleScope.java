/*
 * Ties coroutine lifetime to one Lifecycle. The constructor builds the context once, then either
 * cancels it at once or registers itself as an observer. onStateChanged removes that registration
 * and cancels the job on the first event that finds the lifecycle destroyed.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * The coroutine scope of one lifecycle (what lifecycle-runtime-ktx's `lifecycleScope` is; that
 * library isn't served): a supervisor job on the main dispatcher, cancelled when the lifecycle
 * is destroyed.
 */
public final class LifecycleScope implements CoroutineScope, LifecycleEventObserver {
    public final Lifecycle lifecycle;
    public final CoroutineContext coroutineContext;

    public LifecycleScope(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        Job job = SupervisorKt.SupervisorJob(null);
        // Main.immediate starts a launch at once when the caller is already on the main thread,
        // instead of posting it.
        this.coroutineContext = job.plus(Dispatchers.getMain().getImmediate());
        // A destroyed lifecycle sends no further events, so the job is cancelled here and no
        // observer is added.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            JobKt.cancel(this.coroutineContext, (CancellationException) null);
        } else {
            lifecycle.addObserver(this);
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // DESTROYED is the lowest state, so this holds only for it. The observer is removed before
        // cancelling so that no later event cancels again.
        if (this.lifecycle.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            this.lifecycle.removeObserver(this);
            JobKt.cancel(this.coroutineContext, (CancellationException) null);
        }
    }
}
