package unnamed;

/**
 * An ErrorSource that keeps one ReusableResult for reuse; claiming it takes it out.
 */
public class ErrorHolder implements ErrorSource {

    public ReusableResult result;

    public ReusableResult claimResult() {
        ReusableResult claimed = this.result;
        this.result = null;
        return claimed;
    }
}
