/*
 * AppCompat's AlertDialog.Builder whose title, message, cancel listener and items are gathered in
 * params and only passed to the builder when create runs; button calls go to the builder at once.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat's AlertDialog.Builder with its parameters open as fields (params); create() applies
 * them to the dialog.
 */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final AlertDialogParams params;

    public AlertDialogBuilder(Context context) {
        super(context);
        this.params = new AlertDialogParams(getContext());
    }

    @Override
    public AlertDialogBuilder setTitle(CharSequence title) {
        // Stored in params rather than passed on now; create passes it on.
        params.title = title;
        return this;
    }

    @Override
    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        // Only non-null params fields are applied, so anything left unset keeps the builder's
        // default.
        if (params.title != null) {
            super.setTitle(params.title);
        }
        if (params.message != null) {
            setMessage(params.message);
        }
        if (params.onCancelListener != null) {
            setOnCancelListener(params.onCancelListener);
        }
        if (params.items != null) {
            // Single-choice items show checkedItem as selected; the default of -1 leaves none
            // checked.
            if (params.isSingleChoice) {
                setSingleChoiceItems(params.items, params.checkedItem, params.itemClickListener);
            } else {
                setItems(params.items, params.itemClickListener);
            }
        }
        return super.create();
    }
}
