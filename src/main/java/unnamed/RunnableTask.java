package unnamed;

public final class RunnableTask extends BaseTask {
	public final Runnable source;

	public RunnableTask(Runnable source, long submitTime, boolean blocking) {
		super(submitTime, blocking);
		this.source = source;
	}

	public void run() {
		source.run();
	}
	
	/**
	 * Format is Task[simple class name@identity string, submit time, Blocking or Non-blocking].
	 * Anonymous runnables have an empty simple name.
	 */
	public String toString() {
		StringBuilder builder = new StringBuilder("Task[");
		Object runnable = this.source;
		builder.append(runnable.getClass().getSimpleName()).append('@').append(ErrorFactory.identityString(runnable)).append(", ");
		return builder.append(this.submitTime).append(", ").append(this.blocking ? "Blocking" : "Non-blocking").append(']').toString();
	}
}
