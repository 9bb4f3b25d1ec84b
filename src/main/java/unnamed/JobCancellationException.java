/*
 * CancellationException carrying a message and the given Job; the transient field is skipped by
 * Java serialization, so it is null after deserializing.
 */
package unnamed;

import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    public final transient Job cancelResult;

    public JobCancellationException(final String message, final Job cancelResult) {
        super(message);
        this.cancelResult = cancelResult;
    }
}
