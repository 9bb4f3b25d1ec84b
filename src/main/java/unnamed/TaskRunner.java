package unnamed;

import kotlin.coroutines.Continuation;

/** Owner of the suspend function run(a, b), which no class here implements; SuspendState is its frame. */
public interface TaskRunner {

    Object run(Object a, Object b, Continuation frame);
}
