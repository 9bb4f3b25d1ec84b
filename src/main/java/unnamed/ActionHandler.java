package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument listener whose branch is chosen by kind. Kind 0 calls the overlay's settings-text
 * callback directly, and only if one is set. Kinds 1, 2 and any other value post a runnable to the
 * overlay's queue. CallbackRunnable gets flag 0 for kind 2 and 1 otherwise. Every branch returns
 * Unit.
 */
public final class ActionHandler implements ProgressListener {
    public final int kind;
    public final PlayerOverlay owner;

    public ActionHandler(PlayerOverlay videoView, int kind) {
        this.kind = kind;
        this.owner = videoView;
    }

    @Override
    public Object invoke(Object first, Object second) {
        int kind = this.kind;
        Unit unit3 = Unit.INSTANCE;
        PlayerOverlay videoView = this.owner;
        switch (kind) {
            case 0: {
                SettingsTextKey key2 = (SettingsTextKey) first;
                String value2 = (String) second;
                ProgressListener onSettingsTextSubmitted = videoView.onSettingsTextSubmitted;
                if (onSettingsTextSubmitted != null) {
                    onSettingsTextSubmitted.invoke(key2, value2);
                }
                return unit3;
            }
            case 1: {
                int firstValue = (Integer) first;
                int secondValue = (Integer) second;
                videoView.post(new ProgressRunnable(videoView, firstValue, secondValue));
                return unit3;
            }
            case 2: {
                String key3 = (String) first;
                String str6 = (String) second;
                CallbackRunnable callbackRunnable3 = new CallbackRunnable(videoView, key3, str6, 0);
                videoView.post(callbackRunnable3);
                return unit3;
            }
            default: {
                String key = (String) first;
                String value3 = (String) second;
                CallbackRunnable callbackRunnable = new CallbackRunnable(videoView, key, value3, 1);
                videoView.post(callbackRunnable);
                return unit3;
            }
        }
    }
}
