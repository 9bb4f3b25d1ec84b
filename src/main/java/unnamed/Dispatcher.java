package unnamed;

/** Hands an item to its handler and returns the handler's result. */
public interface Dispatcher {
    Object dispatch(DispatchItem item);
}
