package unnamed;

import android.content.DialogInterface;

/**
 * A dialog's confirm button. Kind 1: sends the playback feedback with the chosen reason (target is
 * the IntHolder, value the FeedbackRequest). Kind 2: deletes the source (target is the
 * MainScreenController, value the Playlist).
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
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
            ConsentManager.submitFeedback((FeedbackRequest) this.value, ((IntHolder) this.target).value);
        } else if (this.kind == 2) {
            ((MainScreenController) this.target).settingsController.deleteSource(((Playlist) this.value).id);
        } else {
            Assertions.unreachable();
        }
    }
}
