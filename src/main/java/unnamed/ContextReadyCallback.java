package unnamed;

/** Runs once the activity's context is ready, before its creation goes on (androidx OnContextAvailableListener). */
public interface ContextReadyCallback {

    void restoreFragmentState();
}
