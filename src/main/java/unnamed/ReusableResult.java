package unnamed;

/**
 * A result slot for a source, with a resume mode (1 = plain, 2 = reusable). It can be reset for
 * reuse only while it holds no completed value.
 */
public final class ReusableResult {

    public final int mode;
    public final ErrorSource source;
    public Object value;
    public boolean completed;

    public ReusableResult(int mode, ErrorSource source) {
        this.mode = mode;
        this.source = source;
    }

    public void complete(Object value) {
        this.value = value;
        this.completed = true;
    }

    /** Clears the slot for another use; false when it already completed. */
    public boolean tryReset() {
        if (this.completed) {
            return false;
        }
        this.value = null;
        return true;
    }
}
