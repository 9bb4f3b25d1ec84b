package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The frame of a suspended call (kotlin's ContinuationImpl): subclasses give invokeSuspend. */
public abstract class CoroutineFrame extends ContinuationImpl {

    public CoroutineFrame(Continuation completion) {
        super(completion);
    }
}
