/*
 * An immutable pair of a bar's max and its progress, compared by both values. hashCode is max * 31
 * + progress, so max 5 with progress 3 hashes to 158.
 */
package unnamed;

/**
 * A settings row's determinate progress bar (progress of max).
 */
public final class ProgressState {
    public final int max;
    public final int progress;

    public ProgressState(int max, int progress) {
        this.max = max;
        this.progress = progress;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProgressState && max == ((ProgressState) other).max && progress == ((ProgressState) other).progress;
    }

    @Override
    public int hashCode() {
        return max * 31 + progress;
    }
}
