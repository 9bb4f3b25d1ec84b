package unnamed;

/** Counts shown by the sources screen. */
public final class SourceStats {
    public final int total;
    public final int channels;

    public SourceStats(int total, int channels) {
        this.total = total;
        this.channels = channels;
    }
}
