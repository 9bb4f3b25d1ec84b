package unnamed;

import kotlin.coroutines.Continuation;

/** Owner of the suspend function run(a, b), whose body is not in the first commit; SuspendState is its frame. */
public interface TaskRunner {

    Object run(Object a, Object b, Continuation frame);
}
