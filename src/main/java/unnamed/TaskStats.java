package unnamed;

/**
 * Counters a TaskController keeps.
 */
public interface TaskStats {
}
