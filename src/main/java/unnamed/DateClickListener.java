package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A tap on a guide time-slot row sends its data to the listener, unless the slot is disabled.
 */
public final class DateClickListener implements View.OnClickListener {
    public final boolean enabled;
    public final Function1 listener;
    public final DateRowData data;

    public DateClickListener(boolean enabled, Function1 listener, DateRowData data) {
        this.enabled = enabled;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        if (this.enabled) {
            this.listener.invoke(this.data);
        }
    }
}
