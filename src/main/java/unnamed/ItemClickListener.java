package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A tap on a guide row: kind 0 sends a channel row's channel, kind 1 a programme row's programme
 * slot to the listener.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final int kind;
    public final Object row;

    public ItemClickListener(Function1 listener, int kind, Object row) {
        this.listener = listener;
        this.kind = kind;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.listener.invoke(((ChannelRow) this.row).channel);
                return;
            case 1:
                this.listener.invoke(((ProgrammeRow) this.row).scheduled.entry);
                return;
            default:
                throw new IllegalStateException("ItemClickListener kind " + this.kind);
        }
    }
}
