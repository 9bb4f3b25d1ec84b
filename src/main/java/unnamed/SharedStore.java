package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide values shared through SharedHolder.shared.
 */
public final class SharedStore extends ConcurrentHashMap<String, Object> {
}
