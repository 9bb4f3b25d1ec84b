/*
 * Value holder for one programme row, made of its row state, an active flag and an optional
 * channel label, compared field by field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ProgrammeState implements ProgrammeValue {
    public final RowState rowState;
    public final boolean active;
    public final MediaLabel channel;

    public ProgrammeState(RowState rowState, boolean active, MediaLabel mediaLabel) {
        this.rowState = rowState;
        this.active = active;
        this.channel = mediaLabel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProgrammeState)) {
            return false;
        }
        ProgrammeState other = (ProgrammeState) obj;
        if (!Intrinsics.areEqual(this.rowState, other.rowState) || this.active != other.active) {
            return false;
        }
        return Intrinsics.areEqual(this.channel, other.channel);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode's values for true and false. rowState is dereferenced
        // here, so it must be non-null, while a null channel hashes as 0 and is compared through
        // the null-tolerant Intrinsics.areEqual.
        int i = ((this.active ? 1231 : 1237) + (this.rowState.hashCode() * 31)) * 31;
        MediaLabel mediaLabel = this.channel;
        return i + (mediaLabel == null ? 0 : mediaLabel.hashCode());
    }

    @Override
    public final String toString() {
        return "Programme(rowState=" + this.rowState + ", active=" + this.active + ", channel=" + this.channel + ")";
    }
}
