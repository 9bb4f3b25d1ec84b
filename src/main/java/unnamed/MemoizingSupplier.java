/*
 * Caches the first result of a delegate Supplier and returns it on every later get, using
 * double-checked locking on a private lock object with a volatile initialized flag. Only the
 * delegate is serialized, so a deserialized copy calls the delegate again on its first get.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    public final Supplier delegate;
    public transient Object lock = new Object();
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    // Deserialization runs no field initializer, so the transient lock is made again here.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.lock = new Object();
    }

    @Override
    public Object get() {
        if (!this.initialized) {
            Object local = this.lock;
            synchronized (local) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next get tries
                    // again.
                    Object value = this.delegate.get();
                    this.value = value;
                    // The volatile flag is written after value, so a thread that sees it true
                    // outside the lock also sees the value.
                    this.initialized = true;
                    return value;
                }
            }
        }
        return this.value;
    }

    public String toString() {
        Object source = this.initialized
                ? ("<supplier that returned " + this.value + ">")
                : this.delegate;
        return "Suppliers.memoize(" + source + ")";
    }
}
