/*
 * Supplies a new ArrayList on each get() call, with expectedSize as the initial capacity. The
 * constructor's variant picks that capacity: variant 1 leaves it at 0, and any other variant sets
 * it to 2. toString prints the capacity only for variant 1 and falls back to the default object
 * text otherwise.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;

public final class ArrayListFactory implements ValueSupplier, Serializable {
    public final int variant;

    public int expectedSize;

    public ArrayListFactory(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                return;
            default:
                Preconditions.checkArgument(2 >= 0, "expectedValuesPerKey cannot be negative but was: %s", 2);
                this.expectedSize = 2;
                return;
        }
    }

    @Override
    public Object get() {
        // Every call returns a new empty list, so callers never share one. The capacity is only a
        // sizing hint and does not limit how many elements the list can hold.
        return new ArrayList(this.expectedSize);
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 1:
                return String.valueOf(this.expectedSize);
            default:
                return super.toString();
        }
    }
}
