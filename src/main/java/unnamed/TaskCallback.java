package unnamed;

/**
 * Hears a TaskController's progress.
 */
public interface TaskCallback {
}
