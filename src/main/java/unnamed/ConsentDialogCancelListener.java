package unnamed;

import android.content.DialogInterface;

import xyz.nb9.xptv.MainActivity;

/**
 * A dialog cancelled by back or an outside tap, by kind: 0 the consent dialog (the choice stays
 * as it was, so an UNKNOWN consent is asked again at the next start), 1 the playback feedback
 * dialog (nothing is sent). Either way the activity forgets the dialog.
 */
public final class ConsentDialogCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;
    public final int kind;

    public ConsentDialogCancelListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (kind == 0) {
            activity.consentDialog = null;
        } else if (kind == 1) {
            activity.feedbackDialog = null;
        } else {
            throw new IllegalStateException("Unknown ConsentDialogCancelListener kind " + kind);
        }
    }
}
