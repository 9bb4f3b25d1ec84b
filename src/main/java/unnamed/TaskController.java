/*
 * Defines the contract for a controllable task: start, pause, resume, cancel, plus length,
 * snapshot and statistics queries.
 */
package unnamed;

public interface TaskController {
    TaskResult start(TaskRequest request);

    void pause();

    void resume();

    void cancel();

    long getLength(TaskRequest request);

    void setCallback(TaskCallback callback);

    TaskSnapshot snapshot(boolean aggressive);

    TaskStats getStats();
}
