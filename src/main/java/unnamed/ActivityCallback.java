package unnamed;

import kotlin.Unit;

import xyz.nb9.xptv.MainActivity;

/**
 * A settings hook run on the activity, by kind: 1 opens the system's default-home settings
 * (hook onDefaultHomeSettingsRequested) through the activity's ViewHelper.
 */
public final class ActivityCallback implements CloseListener {
    public final MainActivity activity;
    public final int kind;
    public final ViewHelper helper;

    public ActivityCallback(MainActivity activity, int kind, ViewHelper helper) {
        this.activity = activity;
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public Unit invoke() {
        if (kind != 1) {
            throw new IllegalStateException("Unknown ActivityCallback kind " + kind);
        }
        helper.openHomeSettings();
        return Unit.INSTANCE;
    }
}
