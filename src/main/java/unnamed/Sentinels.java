package unnamed;

public final class Sentinels {

    /** Marks a slot that holds no segment. */
    public static final ExitStatus NONE = new ExitStatus("CLOSED", 5);

    private Sentinels() {
    }

    /** value limited to [min, max]. */
    public static int clamp(int value, int min, int max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }
}
