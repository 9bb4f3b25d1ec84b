package unnamed;

/** Where a programme lies relative to now. */
public enum ProgrammeStatus {
    PAST,
    CURRENT,
    UPCOMING
}
