package unnamed;

public final class ResourceHolder {
    public final Action source;
    public final Callback onStart;
    public final Callback onStop;
    public final Callback onError;
    public final Action onComplete;
    public boolean started;
    public boolean finished;
    public boolean cancelled;

    public ResourceHolder(Action source, Callback onStart, Callback onStop, Callback onError, Action onComplete) {
        this.source = source;
        this.onStart = onStart;
        this.onStop = onStop;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    /**
     * Runs onComplete at most once and never after cancellation. finished is set before running,
     * so a reentrant finish from onComplete does nothing.
     */
    public final void finish() {
        if (!this.cancelled) {
            if (!this.finished) {
                this.finished = true;
                this.onComplete.run();
            }
        }
    }
}
