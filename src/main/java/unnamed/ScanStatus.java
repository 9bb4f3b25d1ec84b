package unnamed;

/** Capability-scan state of a source's channels. */
public enum ScanStatus {
    IDLE,
    SCANNING,
    COMPLETED,
    FAILED
}
