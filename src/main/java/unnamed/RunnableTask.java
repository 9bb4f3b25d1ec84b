/*
 * Wraps a Runnable as a kotlinx coroutine scheduler Task: it passes the submit time and blocking
 * flag to the base and hands run straight to the wrapped runnable.
 */
package unnamed;

import kotlinx.coroutines.scheduling.Task;

public final class RunnableTask extends Task {
	public final Runnable source;

	public RunnableTask(Runnable source, long submitTime, boolean blocking) {
		super(submitTime, blocking);
		this.source = source;
	}

	public void run() {
		source.run();
	}
	
	public String toString() {
		StringBuilder builder = new StringBuilder("Task[");
		Object runnable = this.source;
		// The runnable is shown by class name and identity hash, since its own toString is not
		// called.
		builder.append(runnable.getClass().getSimpleName()).append('@').append(Integer.toHexString(System.identityHashCode(runnable))).append(", ");
		// Prints Blocking or Non-blocking from the base's taskContext flag.
		return builder.append(this.submissionTime).append(", ").append(this.taskContext ? "Blocking" : "Non-blocking").append(']').toString();
	}
}
