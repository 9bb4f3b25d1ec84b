package unnamed;

/** A request to show payload as a modal; only an immediate one is pushed at once. */
public final class NotifyRequest {
    public final boolean immediate;
    public final Object payload;

    public NotifyRequest(boolean immediate, Object payload) {
        this.immediate = immediate;
        this.payload = payload;
    }
}
