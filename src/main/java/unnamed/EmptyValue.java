package unnamed;

import java.io.Serializable;

/**
 * Empty element: plus returns the other value unchanged, minusKey returns this, get finds nothing
 * and fold returns the initial value untouched.
 */
public final class EmptyValue implements MapValue, Serializable {
    public static final EmptyValue INSTANCE = new EmptyValue();

    @Override
    public final MapValue minusKey(KeyType key) {
        key.getClass();
        return this;
    }

    @Override
    public final MapValue plus(MapValue context) {
        context.getClass();
        return context;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final Object fold(Object initial, ProgressListener operation) {
        return initial;
    }

    @Override
    public final MapEntry get(KeyType key) {
        key.getClass();
        return null;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
