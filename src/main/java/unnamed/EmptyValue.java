/*
 * Singleton coroutine context with no elements: get finds nothing, fold returns the initial value
 * untouched, removing a key returns the same empty context and adding a context returns that
 * context unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;

public final class EmptyValue implements CoroutineContext, Serializable {
    public static final EmptyValue INSTANCE = new EmptyValue();

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        // The key is only null-checked, since there is nothing to remove.
        key.getClass();
        return this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        context.getClass();
        return context;
    }

    @Override
    public final int hashCode() {
        // A constant hash, because the context holds no state.
        return 0;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        key.getClass();
        return null;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
