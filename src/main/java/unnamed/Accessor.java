package unnamed;

import java.io.Closeable;

/**
 * Random access to a store entry.
 */
public interface Accessor extends Closeable {
}
