/*
 * Routes two-argument callbacks to a PlayerOverlay, with one class serving four actions picked by
 * the kind number fixed at construction. Kind 0 hands a settings text key and its value to the
 * overlay's own listener at once. Kinds 1, 2 and any other value wrap the arguments in a runnable
 * and post it to the overlay, so that work runs later from the overlay's message queue rather than
 * inside this call. Every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionHandler implements ProgressListener {
    public final int kind;
    public final PlayerOverlay owner;

    public ActionHandler(PlayerOverlay overlay, int kind) {
        this.kind = kind;
        this.owner = overlay;
    }

    @Override
    public Object invoke(Object first, Object second) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PlayerOverlay overlay = this.owner;
        // Arguments are cast without checks, so a caller must pass the types its kind expects or a
        // ClassCastException is thrown here.
        switch (kind) {
            case 0: {
                SettingsTextKey key = (SettingsTextKey) first;
                String value = (String) second;
                ProgressListener onSettingsTextSubmitted = overlay.onSettingsTextSubmitted;
                // The overlay's listener may be null; the submitted key and value are then dropped
                // without error.
                if (onSettingsTextSubmitted != null) {
                    onSettingsTextSubmitted.invoke(key, value);
                }
                return unit;
            }
            case 1: {
                // Unboxing a null argument throws NullPointerException.
                int width = (Integer) first;
                int height = (Integer) second;
                overlay.post(new ProgressRunnable(overlay, width, height));
                return unit;
            }
            case 2: {
                String contentKey = (String) first;
                String sourceId = (String) second;
                CallbackRunnable audioCleared = new CallbackRunnable(overlay, contentKey, sourceId, 0);
                overlay.post(audioCleared);
                return unit;
            }
            // Any kind other than 0, 1 or 2 lands here; it posts the same runnable type as kind 2
            // with flag 1 where kind 2 passes 0.
            default: {
                String contentKey = (String) first;
                String sourceId = (String) second;
                CallbackRunnable subtitleCleared = new CallbackRunnable(overlay, contentKey, sourceId, 1);
                overlay.post(subtitleCleared);
                return unit;
            }
        }
    }
}
