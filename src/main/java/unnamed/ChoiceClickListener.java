package unnamed;

import android.content.DialogInterface;

/** Kind 3: a single-choice dialog row tap stores the row index in the holder. */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final IntHolder holder;

    public ChoiceClickListener(int kind, IntHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.kind != 3) {
            Assertions.unreachable();
        }
        this.holder.value = which;
    }
}
