/*
 * Update source identified by its name alone: equality, hash and toString all derive from that one
 * non-null string.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSourceName implements UpdateSource {
    public final String name;

    public UpdateSourceName(String name) {
        // A null name throws NullPointerException at construction.
        name.getClass();
        this.name = name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateSourceName)) {
            return false;
        }
        UpdateSourceName o = (UpdateSourceName) other;
        // Names are compared with string equality, so the comparison is case-sensitive.
        if (Intrinsics.areEqual(this.name, o.name)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateSourceName(name=" + this.name + ")";
    }
}
