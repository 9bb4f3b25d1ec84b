package unnamed;

/**
 * What TaskController.start gives back.
 */
public interface TaskResult {
}
