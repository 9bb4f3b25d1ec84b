/*
 * Serializes a MemoizingSupplier that wraps a Guava constant supplier using Java object streams,
 * reads it back, and checks that the copy still yields the wrapped value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.common.base.Suppliers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class MemoizingSupplierTest {

    @Test
    public void getsAfterARoundTripThroughSerialization() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new MemoizingSupplier(Suppliers.ofInstance("value")));
        }
        MemoizingSupplier copy = (MemoizingSupplier) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // get is called only on the copy, so the value has to come through serialization.
        assertEquals("value", copy.get());
    }
}
