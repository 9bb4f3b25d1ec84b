package unnamed;

/** No other line to go to. */
public final class LookupMiss implements LookupResult {
    public static final LookupMiss INSTANCE = new LookupMiss();

    private LookupMiss() {
    }
}
