package unnamed;

/** Tracks the one pending route switch, resolved when its trace instance renders. */
public final class RouteTracker {
    public final Object lock = new Object();
    public RouteRecord pendingRoute;
}
