/*
 * Holds a future's outcome in one volatile slot that goes from null to a final value by
 * compare-and-set, keeps waiters on the object's monitor, and queues listeners until the slot
 * settles. Code that settles the slot, such as cancel, changes it through ATOMIC_HELPER and then
 * calls complete, which wakes every blocked get and hands the queued listeners to their executors.
 * Both get methods wait under the monitor, then doneValue turns the slot into a return value or an
 * exception. getFutureValue reads any done ListenableFuture into the same slot encoding.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future whose result is one value slot: null while pending, then the value (NULL_VALUE for
 * null), a Failure, a Cancellation, or a SetFuture while it follows another future. Listeners run
 * once it completes.
 */
public abstract class AbstractFuture implements ListenableFuture {

    /**
     * Marker stored in place of a null result, because a null slot means pending; doneValue turns
     * it back into null.
     */
    public static final Object NULL_VALUE = new Object();

    /**
     * Compare-and-set access to the value field; newUpdater needs that field to be a volatile
     * Object instance field named value, and fails when the class loads if it is not.
     */
    public static final AtomicReferenceFieldUpdater<AbstractFuture, Object> ATOMIC_HELPER =
            AtomicReferenceFieldUpdater.newUpdater(AbstractFuture.class, Object.class, "value");

    /**
     * Read without locking by isDone and doneValue; only a value that is non-null and not a
     * SetFuture counts as done.
     */
    public volatile Object value;
    /**
     * Each entry is {Runnable, Executor}; the list is only read or changed while holding this
     * future's monitor.
     */
    private final List<Object[]> listeners = new ArrayList<>();

    /** Wakes the waiters and runs the listeners of a future that just completed. */
    public static void complete(AbstractFuture future) {
        List<Object[]> toRun;
        // The wake-up and the listener copy happen under the same monitor that get waits on and
        // addListener checks, so a listener added concurrently is either queued before this copy
        // or sees isDone already true and runs directly.
        synchronized (future) {
            future.notifyAll();
            toRun = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        // Listeners run after the lock is released, so a listener that blocks or calls back into
        // this future does not stall threads waiting on the monitor.
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
    }

    /** The value slot content that stands for a done future's outcome. */
    public static Object getFutureValue(ListenableFuture future) {
        // An AbstractFuture's slot is returned as it stands, except that a SetFuture, meaning it
        // still follows another future, comes back as null, the pending encoding.
        if (future instanceof AbstractFuture) {
            Object v = ((AbstractFuture) future).value;
            return v instanceof SetFuture ? null : v;
        }
        try {
            boolean interrupted = false;
            Object v;
            // get is retried after each interrupt so the result is still awaited; the interrupt
            // flag is set again once get returns.
            while (true) {
                try {
                    v = future.get();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            // A null result becomes NULL_VALUE so the slot is not mistaken for pending.
            return v == null ? NULL_VALUE : v;
        } catch (ExecutionException e) {
            // Keeps only the cause, so that doneValue's new ExecutionException wraps the original
            // failure rather than a second wrapper.
            return new Failure(e.getCause());
        } catch (CancellationException e) {
            return new Cancellation(false, e);
        } catch (Throwable t) {
            // Any other throwable from get, such as a RuntimeException, is stored as the failure.
            return new Failure(t);
        }
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // Checked under the monitor: a future not yet done queues the pair for complete; a
            // done one runs the listener at once on its executor, outside the lock.
            if (!isDone()) {
                this.listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public boolean isDone() {
        Object v = this.value;
        return v != null && !(v instanceof SetFuture);
    }

    @Override
    public boolean isCancelled() {
        return this.value instanceof Cancellation;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object v = this.value;
        // Only a pending slot or one following another future can be cancelled; a settled value
        // makes cancel return false.
        while (v == null || v instanceof SetFuture) {
            Cancellation cancellation = new Cancellation(mayInterruptIfRunning, new CancellationException("Future.cancel() was called."));
            // Fails when another thread changed the slot after it was read; the loop then re-reads
            // it and tries again, or stops if the slot has settled.
            if (ATOMIC_HELPER.compareAndSet(this, v, cancellation)) {
                // The followed future is cancelled too, with the same interrupt flag.
                if (v instanceof SetFuture) {
                    ((SetFuture) v).future.cancel(mayInterruptIfRunning);
                }
                complete(this);
                return true;
            }
            v = this.value;
        }
        return false;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            // The loop rechecks after every wake-up, so spurious wake-ups and notifyAll both lead
            // back to the isDone test.
            while (!isDone()) {
                wait();
            }
        }
        return doneValue(this.value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once; for example a 2 SECONDS timeout adds 2,000,000,000 ns, and
        // each pass waits only the nanoseconds still left.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                // Releases the monitor while waiting; an interrupt ends the wait with
                // InterruptedException.
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue(this.value);
    }

    private static Object doneValue(Object v) throws ExecutionException {
        if (v instanceof Cancellation) {
            // A new exception is made on each call, carrying the stored cancellation as its cause.
            CancellationException e = new CancellationException("Task was cancelled.");
            e.initCause(((Cancellation) v).cause);
            throw e;
        }
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).exception);
        }
        return v == NULL_VALUE ? null : v;
    }
}
