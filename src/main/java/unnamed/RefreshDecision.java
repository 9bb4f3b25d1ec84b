package unnamed;

/** What bindPlayback does with the channel banner, and whether the cached video data is dropped. */
public final class RefreshDecision {
    public final RefreshMode mode;
    public final boolean reset;

    public RefreshDecision(RefreshMode mode, boolean reset) {
        this.mode = mode;
        this.reset = reset;
    }

    public RefreshDecision(RefreshMode mode) {
        this(mode, false);
    }
}
