package unnamed;

/**
 * Told when a transfer starts and asked whether a failed one should be retried.
 */
public interface ReadableSource {

    boolean shouldRetry(TransferError error);

    void onTransferStart(TransferError transfer, boolean isNetwork);
}
