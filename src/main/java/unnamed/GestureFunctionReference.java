package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The bound reference `overlay::applyFullscreenMenuGesture` that the fullscreen gesture
 * controller calls with each recognised gesture (kind 0, the only one created).
 */
public final class GestureFunctionReference extends FunctionReferenceImpl implements FormatListener {
    public final int mode;
    public final int kind;

    public GestureFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object gesture) {
        if (this.kind != 0) {
            throw new IllegalStateException("No function reference of kind " + this.kind);
        }
        ((PlayerOverlay) this.receiver).applyFullscreenMenuGesture((MobileFullscreenGestureAction) gesture);
        return kotlin.Unit.INSTANCE;
    }
}
