package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound Kotlin function reference (`receiver::method`). Kotlin's FunctionReferenceImpl gives the
 * receiver, owner, name and signature, and equality by them. Subclasses (ChannelActionHandler) use
 * the 7-argument constructor and dispatch on their own kind; created directly, kind selects the
 * method that the name and signature name on the receiver.
 */
public class FunctionReference extends FunctionReferenceImpl implements CloseListener, ProgressListener {
    public final int mode;
    public final int kind;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        this(arity, receiver, owner, name, signature, flags, mode, -1);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 14:
                ((PlayerOverlay) this.receiver).onBrowserSourcePickerStateChanged();
                return kotlin.Unit.INSTANCE;
            case 15:
                PlayerOverlay.onFullscreenChromeOverlayStateChanged((PlayerOverlay) this.receiver);
                return kotlin.Unit.INSTANCE;
            case 16:
                ((PlayerOverlay) this.receiver).showPlayerControlsTemporarily();
                return kotlin.Unit.INSTANCE;
            case 17:
                return Boolean.valueOf(PlayerOverlay.fullscreenGuideConsumesPlayerGesture((PlayerOverlay) this.receiver));
            default:
                throw new UnsupportedOperationException(getName() + " takes arguments");
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        if (this.kind == 7) {
            ((LiveSettingsAdapter) this.receiver).handleTextFocusChanged((SettingsTextKey) first, ((Boolean) second).booleanValue());
            return kotlin.Unit.INSTANCE;
        }
        throw new UnsupportedOperationException(getName() + " takes no two arguments");
    }
}
