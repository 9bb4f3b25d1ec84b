/*
 * Wraps a bound function reference so it can be called as a one-argument Kotlin function; kind
 * chooses the target method.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Kotlin function reference. Kind 1: PlaybackLayer::toPreloadPlannerTarget. */
public final class PreloadTargetReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public PreloadTargetReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object channel) {
        if (kind != 1) {
            Assertions.unreachable();
        }
        // The receiver given to the constructor must be a PlaybackLayer and the argument a
        // MediaLabel, or the casts throw.
        return ((PlaybackLayer) receiver).toPreloadPlannerTarget((MediaLabel) channel);
    }
}
