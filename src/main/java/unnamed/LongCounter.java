package unnamed;

/** A mutable long. */
public final class LongCounter {
    public long value;
}
