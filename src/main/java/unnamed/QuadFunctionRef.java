/*
 * A Kotlin function reference that forwards a four-argument call to the receiver's checkLatest,
 * casting each argument to the type that method takes.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The bound reference `updateChecker::checkLatest`, a suspend function of three arguments (its
 * Continuation is the fourth).
 */
public final class QuadFunctionRef extends FunctionReferenceImpl implements Function4 {
    public final int mode;

    public QuadFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public Object invoke(Object first, Object second, Object third, Object continuation) {
        // The first argument is unboxed from Integer, so a null there throws NullPointerException,
        // and an argument of the wrong type throws ClassCastException.
        return ((UpdateChecker) this.receiver).checkLatest(((Integer) first).intValue(), (AppFlavor) second,
                (ReleaseChannel) third, (Continuation) continuation);
    }
}
