package unnamed;

import android.content.DialogInterface;

import xyz.nb9.xptv.MainActivity;

/**
 * The consent dialog's Allow button (kind 0): stores GRANTED, then runs the request that waited
 * for consent, if any.
 */
public final class ConsentAllowListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;
    public final ConsentRequest request;

    public ConsentAllowListener(MainActivity activity, int kind, ConsentRequest request) {
        this.activity = activity;
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 0) {
            throw new IllegalStateException("Unknown ConsentAllowListener kind " + kind);
        }
        ConsentManager.setConsentState(ConsentState.GRANTED);
        if (request != null) {
            request.invoke();
        }
    }
}
