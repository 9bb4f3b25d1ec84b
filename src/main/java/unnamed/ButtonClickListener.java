package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import kotlin.Unit;

import xyz.nb9.xptv.MainActivity;

/**
 * A dialog's confirm button. Kind 1: sends the playback feedback with the chosen reason (target is
 * the IntHolder, value the FeedbackRequest). Kind 2: deletes the source (target is the
 * MainScreenController, value the Playlist). Without diagnostics consent the feedback waits for the
 * consent dialog (as its ConsentRequest) and is sent only if the user allows.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener, ConsentRequest {
    public final Object target;
    public final int kind;
    public final Object value;

    public ButtonClickListener(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind == 1) {
            if (ConsentManager.consentState() == ConsentState.GRANTED) {
                invoke();
                return;
            }
            Context context = ((Dialog) dialog).getContext();
            while (!(context instanceof MainActivity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof MainActivity) {
                ((MainActivity) context).showDiagnosticsConsentDialog(this);
            }
        } else if (this.kind == 2) {
            ((MainScreenController) this.target).settingsController.deleteSource(((Playlist) this.value).id);
        } else {
            Assertions.unreachable();
        }
    }

    /** Sends the feedback with the chosen reason (kind 1). */
    @Override
    public final Unit invoke() {
        ConsentManager.submitFeedback((FeedbackRequest) this.value, ((IntHolder) this.target).value);
        return Unit.INSTANCE;
    }
}
