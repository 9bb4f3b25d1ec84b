package unnamed;

/** An item handed to a Dispatcher. */
public final class DispatchItem {
    public final Object payload;

    public DispatchItem(Object payload) {
        this.payload = payload;
    }
}
