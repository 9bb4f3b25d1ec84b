package unnamed;

import java.io.Closeable;

/**
 * An appending stream into a store entry.
 */
public interface Handle extends Closeable {
}
