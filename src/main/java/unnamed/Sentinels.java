package unnamed;

public final class Sentinels {

    /** Marks a slot that holds no segment. */
    public static final ExitStatus NONE = new ExitStatus("CLOSED", 5);

    private Sentinels() {
    }
}
