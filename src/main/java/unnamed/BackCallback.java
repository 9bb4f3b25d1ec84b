package unnamed;

import androidx.activity.OnBackPressedCallback;

import xyz.nb9.xptv.MainActivity;

/**
 * The back callback MainActivity adds for its lifecycle: every back goes to handleBackPress.
 */
public final class BackCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackCallback(MainActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        activity.handleBackPress();
    }
}
