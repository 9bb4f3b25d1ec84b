/*
 * Runs a scoped coroutine that hands its outcome to a waiting continuation. It is created on the
 * upstream context together with that delegate continuation. When the coroutine completes or
 * resumes, its completion state is turned into a Result by recoverResult and passed to the
 * delegate. The delegate also serves as the caller frame for stack walking.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class ForwardingObserver extends AbstractCoroutine implements CoroutineStackFrame {
    public final Continuation delegate;

    public ForwardingObserver(CoroutineContext upstream, Continuation downstream) {
        super(upstream, true, true);
        this.delegate = downstream;
    }

    @Override
    protected final boolean isScopedCoroutine() { return true; }

    /**
     * The delegate is exposed as the caller frame only if it is itself a stack frame; otherwise this
     * returns null.
     */
    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation upstream = this.delegate;
        if (upstream instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) upstream;
        }
        return null;
    }

    public void onStart() {
    }

    @Override
    public void afterCompletion(Object value) {
        // Resumes through the delegate's interceptor in cancellable mode, whereas afterResume
        // calls resumeWith directly on the current thread.
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.delegate), CompletionStateKt.recoverResult(value, this.delegate));
    }

    @Override
    public void afterResume(Object error) {
        this.delegate.resumeWith(CompletionStateKt.recoverResult(error, this.delegate));
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }
}
