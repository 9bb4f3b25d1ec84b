package unnamed;

/**
 * Synchronous observer that unwraps each upstream value or error and passes it to the delegate
 * continuation.
 */
public class ForwardingObserver extends ObserverBase implements UpstreamObserver {
    public final Continuation delegate;

    public ForwardingObserver(MapValue upstream, Continuation downstream) {
        super(upstream, true);
        this.delegate = downstream;
    }

    @Override
    public final boolean isSynchronous() { return true; }

    /**
     * The delegate is exposed as upstream only if it is itself an UpstreamObserver; otherwise this
     * returns null.
     */
    @Override
    public final UpstreamObserver getUpstream() {
        Continuation upstream = this.delegate;
        if (upstream instanceof UpstreamObserver) {
            return (UpstreamObserver) upstream;
        }
        return null;
    }

    public void onStart() {
    }

    @Override
    public void onNextValue(Object value) {
        ErrorFactory.emit(DensityUtils.wrap(this.delegate), ThemeFormatter.unwrap(value));
    }

    @Override
    public void onErrorValue(Object error) {
        this.delegate.resume(ThemeFormatter.unwrap(error));
    }
}
