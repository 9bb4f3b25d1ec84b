/*
 * Immutable value pairing an action with a reason string, with value-based equals, hashCode and
 * toString. The action is compared with == and the reason with a null-tolerant equality, and
 * either field may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRecoveryDecision {
    public final DecoderType action;
    public final String reason;

    public PlaybackRecoveryDecision(final DecoderType action, final String reason) {
        this.action = action;
        this.reason = reason;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaybackRecoveryDecision)) return false;
        final PlaybackRecoveryDecision value = (PlaybackRecoveryDecision)o;
        return this.action == value.action && Intrinsics.areEqual(this.reason, value.reason);
    }

    @Override
    public int hashCode() {
        final DecoderType action = this.action;
        final int hashCode = action == null ? 0 : action.hashCode();
        final String reason = this.reason;
        // A null field contributes 0, so a null action with reason "x" hashes to "x".hashCode().
        return hashCode * 31 + (reason != null ? reason.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PlaybackRecoveryDecision(action=" + this.action + ", reason=" + this.reason + ")";
    }
}
