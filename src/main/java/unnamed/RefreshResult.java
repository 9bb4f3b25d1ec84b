package unnamed;

/** The end of a source refresh: null errorMessage means it succeeded. */
public final class RefreshResult {
    public final String errorMessage;

    public RefreshResult(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
