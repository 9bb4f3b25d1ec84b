/*
 * Clears the activity's reference to a dialog once that dialog is dismissed; kind picks which
 * field is cleared.
 */
package unnamed;

import android.content.DialogInterface;

import xyz.nb9.xptv.MainActivity;

/** Forgets the activity's dialog when it is dismissed: kind 0 the consent dialog, 1 the feedback dialog. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final int kind;

    public DismissListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.kind == 0) {
            // The identity check leaves the field alone when it already holds a newer dialog, so
            // dismissing an old dialog does not drop the current one. Any kind other than 0 takes
            // the feedback branch.
            if (this.activity.consentDialog == dialog) {
                this.activity.consentDialog = null;
            }
        } else if (this.activity.feedbackDialog == dialog) {
            this.activity.feedbackDialog = null;
        }
    }
}
