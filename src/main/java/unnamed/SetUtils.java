package unnamed;

import kotlin.collections.MapsKt;

/** Kotlin's mapCapacity under the name its callers use. */
public final class SetUtils {

    private SetUtils() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
