package unnamed;

/**
 * A named marker object (a coroutine queue's status symbol such as REMOVED_TASK); compared by
 * identity, printed by name.
 */
public final class ExitStatus {

    public final String symbol;
    public final int kind;

    public ExitStatus(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + this.symbol + ">";
    }
}
