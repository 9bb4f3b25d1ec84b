package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import xyz.nb9.xptv.MainActivity;

/**
 * A bound reference to a no-argument method (`receiver::method`), kind selecting the method that
 * its name and signature name. Also called CallableReference in MainActivity.
 */
public final class NoArgFunctionRef extends FunctionReferenceImpl implements CloseListener {
    public final int mode;
    public final int kind;

    public NoArgFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 4:
                ((MainActivity) this.receiver).openLocalPlaylistFilePicker();
                break;
            case 5:
                ((MainActivity) this.receiver).openLocalSourceWebQr();
                break;
            case 6:
                ((MainActivity) this.receiver).selectNextLocalSourceWebQrAddress();
                break;
            case 7:
                ((MainActivity) this.receiver).closeLocalSourceWebQr();
                break;
            case 8:
                ((MainActivity) this.receiver).requestDiagnosticsConsentFromSettings();
                break;
            case 10:
                ((PlayerEngine) this.receiver).selectNextPlaybackVideoScaleMode();
                break;
            case 11:
                ((PlaybackLayer) this.receiver).onStart();
                break;
            case 12:
                ((PlaybackLayer) this.receiver).onStop();
                break;
            case 13:
                ((MainScreenController) this.receiver).renderNow();
                break;
            default:
                throw new IllegalStateException("No function reference of kind " + this.kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
