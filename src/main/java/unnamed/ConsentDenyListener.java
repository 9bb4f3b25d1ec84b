/*
 * Handles the consent dialog's Deny button by storing DENIED through
 * ConsentManager.setConsentState. onClick never reads the dialog, the button or the activity.
 */
package unnamed;

import android.content.DialogInterface;

import xyz.nb9.xptv.MainActivity;

/**
 * The consent dialog's Deny button (kind 2): stores DENIED; the waiting request is dropped.
 */
public final class ConsentDenyListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public ConsentDenyListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 2 is valid; any other kind fails at the first click.
        if (kind != 2) {
            throw new IllegalStateException("Unknown ConsentDenyListener kind " + kind);
        }
        ConsentManager.setConsentState(ConsentState.DENIED);
    }
}
