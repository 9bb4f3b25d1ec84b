package unnamed;

/** A playback failure as the overlay shows it. */
public final class RequestInfo {
    public final Integer errorCode;
    public final String message;
    public final String lineName;

    public RequestInfo(Integer errorCode, String message, String lineName) {
        this.errorCode = errorCode;
        this.message = message;
        this.lineName = lineName;
    }
}
