package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 2: hands a message to consumer on the activity's UI thread (the update controller's messages). */
public final class ViewTaskHolder implements Function1 {
    public final Activity activity;
    public final int kind;
    public final Function1 consumer;

    public ViewTaskHolder(Activity activity, int kind, Function1 consumer) {
        this.activity = activity;
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(Object message) {
        if (this.kind != 2) {
            Assertions.unreachable();
        }
        this.activity.runOnUiThread(() -> this.consumer.invoke(message));
        return Unit.INSTANCE;
    }
}
