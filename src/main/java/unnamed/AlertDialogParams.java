package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * What an AlertDialogBuilder's caller sets directly before create(): title, message, cancel
 * listener and single-choice items.
 */
public final class AlertDialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public DialogInterface.OnCancelListener onCancelListener;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;

    public AlertDialogParams(Context context) {
        this.context = context;
    }
}
