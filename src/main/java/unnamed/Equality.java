package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-safe equality, under the name its callers use. */
public final class Equality {

    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
