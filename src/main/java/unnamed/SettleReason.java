package unnamed;

/** How a tracked channel selection ended. */
public enum SettleReason {
    COMMITTED,
    CANCELLED
}
