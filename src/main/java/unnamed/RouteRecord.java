package unnamed;

/** A pending route switch: requested and confirmed values, the trace instance it waits for. */
public final class RouteRecord {
    public Long instanceId;
    public Object pendingTarget;
    public Object requestedValue;
    public Object confirmedValue;
    public boolean stale;

    public RouteRecord(Long instanceId, Object requestedValue) {
        this.instanceId = instanceId;
        this.pendingTarget = requestedValue;
        this.requestedValue = requestedValue;
    }
}
