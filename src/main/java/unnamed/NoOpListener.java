package unnamed;

import coil.request.SuccessResult;

/**
 * Shared listener that ignores both completion and error results.
 */
public final class NoOpListener implements ResultListener {
    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override
    public final void onDone(SuccessResult result) {
    }

    @Override
    public final void onError(ErrorResult error) {
    }
}
