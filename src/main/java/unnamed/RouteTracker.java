package unnamed;

/** Tracks the one pending route switch, resolved when its trace instance renders. */
public final class RouteTracker {
    public final Object lock = new Object();
    public RouteRecord pendingRoute;

    public final void begin(RouteRecord route) {
        synchronized (this.lock) {
            this.pendingRoute = route;
        }
    }
}
