/*
 * Holds per-channel extras with value semantics. equals, hashCode and toString all cover the same
 * three fields: delay, logo and revision.
 */
package unnamed;

/** Per-channel extra data keyed by EPG id (or tvg id): the EPG delay, a logo override and its revision. */
public final class ChannelDetail {
    public final Long delayMs;
    public final String logo;
    public final int revision;

    public ChannelDetail(Long delayMs, String logo, int revision) {
        this.delayMs = delayMs;
        this.logo = logo;
        this.revision = revision;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChannelDetail)) {
            return false;
        }
        ChannelDetail o = (ChannelDetail) other;
        // The null delay and null logo compare equal to null. revision is boxed by Objects.equals
        // but still compares by value.
        return java.util.Objects.equals(delayMs, o.delayMs) && java.util.Objects.equals(logo, o.logo) && java.util.Objects.equals(revision, o.revision);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal details hash alike.
        return java.util.Objects.hash(delayMs, logo, revision);
    }

    @Override
    public String toString() {
        // Prints all three fields, including nulls as "null".
        return "ChannelDetail(delayMs=" + delayMs + ", logo=" + logo + ", revision=" + revision + ")";
    }
}
