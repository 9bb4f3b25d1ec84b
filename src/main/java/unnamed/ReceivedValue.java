package unnamed;

/** A value handed over by a producer. */
public final class ReceivedValue {
    public final Object value;

    public ReceivedValue(Object value) {
        this.value = value;
    }
}
