package unnamed;

import com.google.common.base.Supplier;

/** A supplier of values: guava's Supplier under the name its callers use. */
public interface ValueSupplier<T> extends Supplier<T> {
}
