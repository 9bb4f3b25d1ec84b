package unnamed;

/** What the stream probe of a channel found. */
public final class ProbeInfo {
    public final ProbeStatus status;
    public final StreamKind kind;

    public ProbeInfo(ProbeStatus status, StreamKind kind) {
        this.status = status;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProbeInfo)) {
            return false;
        }
        ProbeInfo o = (ProbeInfo) other;
        return java.util.Objects.equals(status, o.status) && java.util.Objects.equals(kind, o.kind);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(status, kind);
    }
}
