package unnamed;

/** What the stream probe of a channel found. */
public final class ProbeInfo {
    public final ProbeStatus status;
    public final StreamKind kind;

    public ProbeInfo(ProbeStatus status, StreamKind kind) {
        this.status = status;
        this.kind = kind;
    }
}
