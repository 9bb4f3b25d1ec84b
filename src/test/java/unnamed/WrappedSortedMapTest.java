/*
 * Wraps a TreeMap of integer lists in a WrappedSortedMap tied to a MapOwner. It checks that head
 * and tail views read the backing map in key order, and that removing a key through a view updates
 * both the map and the owner's total.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.SortedMap;
import java.util.TreeMap;

import org.junit.Test;

public class WrappedSortedMapTest {

    @Test
    public void sortedViewsWriteThroughAndKeepTheValueCount() {
        MapOwner owner = new MapOwner();
        TreeMap<String, ArrayList<Integer>> backing = new TreeMap<>();
        backing.put("b", new ArrayList<>(Arrays.asList(1, 2)));
        backing.put("a", new ArrayList<>(Arrays.asList(3)));
        backing.put("c", new ArrayList<>(Arrays.asList(4, 5, 6)));
        // 6 is the sum of the list sizes: 2 + 1 + 3.
        owner.totalSize = 6;
        WrappedSortedMap view = new WrappedSortedMap(owner, backing);

        assertEquals("a", view.firstKey());
        SortedMap head = view.headMap("c");
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(head.keySet()));
        head.keySet().remove("b");
        assertEquals(Arrays.asList("a", "c"), new ArrayList<>(backing.keySet()));
        // Removing b drops its two values: 6 - 2 = 4.
        assertEquals(4, owner.totalSize);
        // After the removal, the tail from b starts at c, whose values are unchanged.
        assertEquals(Arrays.asList(4, 5, 6), view.tailMap("b").get("c"));
    }
}
