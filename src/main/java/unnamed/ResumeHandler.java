package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Owner of the suspend function execute(a, b, c, d), which no class here implements;
 * ResumeState is its frame. As kotlin compiles it, the static form runs the owner's function.
 */
public interface ResumeHandler {

    Object execute(Object a, Object b, Object c, Object d, Continuation frame);

    static Object execute(ResumeHandler handler, Object a, Object b, Object c, Object d, Continuation frame) {
        return handler.execute(a, b, c, d, frame);
    }
}
