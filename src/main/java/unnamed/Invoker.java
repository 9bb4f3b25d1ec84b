package unnamed;

import kotlin.coroutines.Continuation;

/** Owner of the suspend function resume(...), which no class here implements; SuspendLambdaState is its frame. */
public interface Invoker {

    Object resume(Object a, Object b, long offset, Object d, Continuation frame);
}
