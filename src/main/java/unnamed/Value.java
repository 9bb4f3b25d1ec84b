package unnamed;

import java.io.Closeable;

/**
 * An open stream over a store entry.
 */
public interface Value extends Closeable {
}
