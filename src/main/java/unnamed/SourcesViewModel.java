package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** State of the sources screen: the repository it works on, its counts and its status line. */
public final class SourcesViewModel {
    public final SourceRepository repository;
    /** Receives every status shown; null when nothing listens. */
    public Function1<StatusMessage, Unit> statusListener;
    public StatusMessage status;
    /** Whether the current status stays until replaced (else it is cleared by the next refresh). */
    public boolean statusKept;

    public SourcesViewModel(SourceRepository repository) {
        this.repository = repository;
    }

    public SourceStats getSourceStats() {
        return repository.stats();
    }

    public void showStatus(StatusMessage message, boolean keep) {
        status = message;
        statusKept = keep;
        Function1<StatusMessage, Unit> listener = statusListener;
        if (listener != null) {
            listener.invoke(message);
        }
    }
}
