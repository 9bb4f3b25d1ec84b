package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/** kotlin.collections map helpers under the names their callers use. */
public final class CollectionCapacityKt {

    private CollectionCapacityKt() {
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Object getValue(Map map, Object key) {
        return MapsKt.getValue(map, key);
    }
}
