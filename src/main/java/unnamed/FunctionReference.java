/*
 * Dispatches a bound function reference by its kind. The no-argument invoke casts the receiver to
 * the type that kind expects and calls one method on it, and the two-argument invoke handles a
 * single kind. A kind with no case throws UnsupportedOperationException naming the reference.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import xyz.nb9.xptv.MainActivity;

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
        // The seven-argument form sets kind to -1, which no case matches, so calling invoke on
        // such a reference throws unless a subclass overrides it.
        this(arity, receiver, owner, name, signature, flags, mode, -1);
    }

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Each kind expects a receiver of one type, and a receiver of another type fails with
        // ClassCastException at the cast. Kind 9, kinds below 4 and kinds above 17 fall to the
        // default.
        switch (this.kind) {
            case 4:
                ((MainActivity) this.receiver).openLocalPlaylistFilePicker();
                return kotlin.Unit.INSTANCE;
            case 5:
                ((MainActivity) this.receiver).openLocalSourceWebQr();
                return kotlin.Unit.INSTANCE;
            case 6:
                ((MainActivity) this.receiver).selectNextLocalSourceWebQrAddress();
                return kotlin.Unit.INSTANCE;
            case 7:
                ((MainActivity) this.receiver).closeLocalSourceWebQr();
                return kotlin.Unit.INSTANCE;
            case 8:
                ((MainActivity) this.receiver).requestDiagnosticsConsentFromSettings();
                return kotlin.Unit.INSTANCE;
            case 10:
                ((PlayerEngine) this.receiver).selectNextPlaybackVideoScaleMode();
                return kotlin.Unit.INSTANCE;
            case 11:
                ((PlaybackLayer) this.receiver).onStart();
                return kotlin.Unit.INSTANCE;
            case 12:
                ((PlaybackLayer) this.receiver).onStop();
                return kotlin.Unit.INSTANCE;
            case 13:
                ((MainScreenController) this.receiver).renderNow();
                return kotlin.Unit.INSTANCE;
            case 14:
                ((PlayerOverlay) this.receiver).onBrowserSourcePickerStateChanged();
                return kotlin.Unit.INSTANCE;
            case 15:
                // Kinds 15 and 17 pass the receiver to static PlayerOverlay methods instead of
                // calling an instance method.
                PlayerOverlay.onFullscreenChromeOverlayStateChanged((PlayerOverlay) this.receiver);
                return kotlin.Unit.INSTANCE;
            case 16:
                ((PlayerOverlay) this.receiver).showPlayerControlsTemporarily();
                return kotlin.Unit.INSTANCE;
            case 17:
                // This is the only case that returns something other than Unit: the gesture
                // check's result, boxed as a Boolean.
                return Boolean.valueOf(PlayerOverlay.fullscreenGuideConsumesPlayerGesture((PlayerOverlay) this.receiver));
            default:
                throw new UnsupportedOperationException(getName() + " takes arguments");
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Kinds are matched separately per arity. Kind 7 here calls the settings adapter's focus
        // handler with the text key and the unboxed focus flag, while kind 7 without arguments
        // closes the web QR.
        if (this.kind == 7) {
            ((LiveSettingsAdapter) this.receiver).handleTextFocusChanged((SettingsTextKey) first, ((Boolean) second).booleanValue());
            return kotlin.Unit.INSTANCE;
        }
        throw new UnsupportedOperationException(getName() + " takes no two arguments");
    }
}
