package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's equality and requireNotNull failure, under the names its callers use. */
public final class Checks {

    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void requireFailed(String message) {
        Intrinsics.throwIllegalArgument(message);
    }
}
