package unnamed;

import java.util.List;

/**
 * A GL/EGL failure with the error codes read when it happened.
 */
public final class GlException extends Exception {

    public final List<Integer> errorCodes;

    public GlException(String message, List errorCodes) {
        super(message);
        this.errorCodes = errorCodes;
    }
}
