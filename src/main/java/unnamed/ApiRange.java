package unnamed;

/**
 * A step from one schema version to the next (start, end), with its kind.
 */
public final class ApiRange {

    public final int startVersion;
    public final int endVersion;
    public final int kind;

    public ApiRange(int startVersion, int endVersion, int kind) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
        this.kind = kind;
    }
}
