package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ArrayListFactoryTest {

    @Test
    public void suppliesAFreshEmptyListEachTime() {
        ArrayListFactory factory = new ArrayListFactory(0);
        List first = (List) factory.get();
        first.add("x");
        List second = (List) factory.get();
        assertTrue(second instanceof ArrayList);
        assertTrue(second.isEmpty());
        assertNotSame(first, second);
        assertEquals(2, factory.expectedSize);
    }
}
