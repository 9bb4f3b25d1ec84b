package unnamed;

import java.util.concurrent.ExecutorService;

/** Closes an executor: no new tasks, running ones finish. */
public final class ExecutorShutdown {
    private ExecutorShutdown() {
    }

    public static void shutdown(ExecutorService executor) {
        executor.shutdown();
    }
}
