package unnamed;

/**
 * A slot's timeline instances: counter hands out one id per prepare, currentId is the one
 * playing, and pending holds a timeline staged for it.
 */
public final class Sequence {
    public final LongCounter counter = new LongCounter();
    public long currentId;
    public TimelineSnapshot pending;
}
