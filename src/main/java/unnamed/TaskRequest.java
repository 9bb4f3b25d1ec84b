package unnamed;

/**
 * What a TaskController is asked to run.
 */
public interface TaskRequest {
}
