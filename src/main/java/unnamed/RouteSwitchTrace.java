/*
 * Value pair of a timeline instance id and a target id with value equality, so a trace can be
 * matched against another built from the same ids or used as a map key.
 */
package unnamed;

import java.util.Objects;

/**
 * Marks the playback timeline instance a pending route switch waits for, and its target.
 */
public final class RouteSwitchTrace {
    public final long instanceId;
    public final long targetId;

    public RouteSwitchTrace(long instanceId, long targetId) {
        this.instanceId = instanceId;
        this.targetId = targetId;
    }



    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RouteSwitchTrace)) return false;
        RouteSwitchTrace o = (RouteSwitchTrace) other;
        // Both ids must match; the same instance with a different target is a different trace.
        return instanceId == o.instanceId
                && targetId == o.targetId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(instanceId, targetId);
    }

    @Override
    public String toString() {
        return "RouteSwitchTrace(" + "instanceId=" + instanceId + ", " + "targetId=" + targetId + ")";
    }
}
