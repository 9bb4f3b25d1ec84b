package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-safe equality, under the names its callers use. */
public final class ObjectEquality {

    private ObjectEquality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
