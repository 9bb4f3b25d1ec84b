package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Hands a message with its request to whoever handles its code, and calls back with the result
 * code (PendingCallbackTask runs it later).
 */
public interface CallbackDispatcher {

    void dispatch(Integer code, Message message, Request request, Function0 callback, int resultCode);
}
