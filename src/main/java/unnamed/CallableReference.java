package unnamed;

/** MainActivity's name for FunctionReference: a bound no-argument method reference selected by kind. */
public final class CallableReference extends FunctionReference {
    public CallableReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int kind) {
        super(arity, receiver, owner, name, signature, flags, mode, kind);
    }
}
