package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The player's foreground/background holder: isEnabled tells whether the player is released in
 * the background (onStop runs onReleaseForBackground and sets releasedForBackground; the next
 * onStart runs onResumeAfterBackground instead of onStartPlayback), and onShow runs when the
 * settings become visible unless held.
 */
public final class ResourceHolder {
    public final Function0 isEnabled;
    public final Function0 onStartPlayback;
    public final Function0 onReleaseForBackground;
    public final Function0 onResumeAfterBackground;
    public final Function0 onShow;
    public boolean started;
    public boolean visible;
    public boolean held;
    public boolean releasedForBackground;

    public ResourceHolder(Function0 isEnabled, Function0 onStartPlayback, Function0 onReleaseForBackground, Function0 onResumeAfterBackground, Function0 onShow) {
        this.isEnabled = isEnabled;
        this.onStartPlayback = onStartPlayback;
        this.onReleaseForBackground = onReleaseForBackground;
        this.onResumeAfterBackground = onResumeAfterBackground;
        this.onShow = onShow;
    }

    /**
     * Runs onShow at most once and never while held. visible is set before running, so a
     * reentrant finish from onShow does nothing.
     */
    public final void finish() {
        if (!this.held) {
            if (!this.visible) {
                this.visible = true;
                this.onShow.invoke();
            }
        }
    }
}
