package unnamed;

/** Keeps the last ReceivedValue. */
public final class ValueReceiver {
    public ReceivedValue value;
}
