/*
 * Wraps a Kotlin function reference as a no-argument function. invoke accepts only kind 18: it
 * runs the receiver as a Runnable and returns Unit. The seventh constructor argument is not
 * stored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Kotlin function reference. Kind 18: Runnable::run of the receiver. */
public final class CallbackReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public CallbackReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 18 is reported through Assertions.unreachable before the receiver is
        // cast.
        if (kind != 18) {
            Assertions.unreachable();
        }
        ((Runnable) receiver).run();
        return Unit.INSTANCE;
    }
}
