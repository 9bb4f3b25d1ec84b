package unnamed;

/**
 * A failed or started transfer as reported to a ReadableSource.
 */
public class TransferError {

    public final Throwable cause;

    public TransferError(Throwable cause) {
        this.cause = cause;
    }
}
