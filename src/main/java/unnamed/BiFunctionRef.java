package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a two-argument method (a suspend function counts its Continuation as the
 * second argument), kind selecting the method that its name and signature name.
 */
public final class BiFunctionRef extends FunctionReferenceImpl implements ProgressListener {
    public final int mode;
    public final int kind;

    public BiFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // suspend: returns the result or COROUTINE_SUSPENDED
                return ((ReleaseDownloader) this.receiver).downloadAndInstall((ReleaseInfo) first, (Continuation) second);
            case 2:
                ((PlayerEngine) this.receiver).clearSelectedLineAudioTrack((String) first, (String) second);
                break;
            case 3:
                ((PlayerEngine) this.receiver).clearSelectedLineSubtitle((String) first, (String) second);
                break;
            case 4:
                ((RefreshSource) this.receiver).submitText((SettingsTextKey) first, (String) second);
                break;
            default:
                throw new IllegalStateException("No function reference of kind " + this.kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
