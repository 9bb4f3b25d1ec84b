/*
 * Settable-future operations on AbstractFuture's single value slot, all driven by compareAndSet
 * from null. Whichever of setValue, setException or setFuture moves the slot first takes effect,
 * and later calls return false. setFuture either copies the result of an already finished future
 * at once, or parks a SetFuture in the slot and lets a listener on the other future finish the
 * copy.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

public final class ListenableFutureSetter extends AbstractFuture {

    public final boolean setValue(Object value) {
        Object unboxed = value;
        if (unboxed == null) {
            // A null result is stored as NULL_VALUE, so a null slot keeps meaning "not yet set".
            unboxed = NULL_VALUE;
        }
        if (!ATOMIC_HELPER.compareAndSet(this, null, unboxed)) {
            return false;
        }
        // Only the call that won the compare-and-set reaches complete, so completion runs once per
        // future.
        complete(this);
        return true;
    }

    public final boolean setException(Throwable e) {
        Failure failure = new Failure(e);
        if (!ATOMIC_HELPER.compareAndSet(this, null, failure)) {
            return false;
        }
        complete(this);
        return true;
    }

    public final boolean setFuture(ListenableFuture future) {
        Object localValue = this.value;
        if (localValue == null) {
            if (future.isDone()) {
                Object valueToSet = getFutureValue(future);
                if (!ATOMIC_HELPER.compareAndSet(this, null, valueToSet)) {
                    return false;
                }
                complete(this);
                return true;
            }
            // The placeholder occupies the slot, so direct setValue and setException calls fail
            // from now on while the delegate is pending.
            SetFuture setFuture = new SetFuture(this, future);
            if (ATOMIC_HELPER.compareAndSet(this, null, setFuture)) {
                try {
                    future.addListener(setFuture, MoreExecutors.directExecutor());
                } catch (Throwable e) {
                    Failure failure;
                    try {
                        failure = new Failure(e);
                    } catch (Throwable e1) {
                        // If even building the Failure throws, the shared FALLBACK_FAILURE is
                        // used.
                        failure = Failure.FALLBACK_FAILURE;
                    }
                    // The placeholder is replaced only if the slot still holds it. The method
                    // still returns true, because this future has already bound itself to the
                    // delegate.
                    ATOMIC_HELPER.compareAndSet(this, setFuture, failure);
                }
                return true;
            }
            localValue = this.value;
        }
        // If this future was cancelled first, the cancellation is passed on to the given future
        // with the same interrupt flag.
        if (localValue instanceof Cancellation) {
            future.cancel(((Cancellation) localValue).wasInterrupted);
        }
        return false;
    }
}
