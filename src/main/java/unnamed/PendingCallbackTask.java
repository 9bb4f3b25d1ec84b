/*
 * Deferred task that stores the arguments of one dispatch and, when run, passes them to the
 * owner's callback dispatcher. run casts pair.first to Integer, pair.second to Message and
 * owner.host.dispatcher to CallbackDispatcher, so other types throw ClassCastException.
 */
package unnamed;

import android.util.Pair;

import kotlin.jvm.functions.Function0;

public final class PendingCallbackTask implements Runnable {

    public final Session owner;
    public final Pair pair;
    public final Request request;
    public final Function0 callback;
    public final int resultCode;

    public PendingCallbackTask(Session owner, Pair pair, Request request, Function0 callback, int resultCode) {
        this.owner = owner;
        this.pair = pair;
        this.request = request;
        this.callback = callback;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        ((CallbackDispatcher) this.owner.host.dispatcher).dispatch((Integer) this.pair.first, (Message) this.pair.second, this.request, this.callback, this.resultCode);
    }
}
