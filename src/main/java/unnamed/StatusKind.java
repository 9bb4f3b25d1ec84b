package unnamed;

/** Look of a status message shown by the sources screen. */
public enum StatusKind {
    DEFAULT
}
