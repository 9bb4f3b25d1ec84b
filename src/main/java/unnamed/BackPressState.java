package unnamed;

/**
 * When the last unconsumed back press happened (elapsedRealtime), or null when none counts.
 */
public final class BackPressState {
    public final Long lastBackPressAt;

    public BackPressState(Long lastBackPressAt) {
        this.lastBackPressAt = lastBackPressAt;
    }
}
