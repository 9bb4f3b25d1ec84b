package unnamed;

import coil.request.SuccessResult;

/**
 * Hears how an image request ended.
 */
public interface ResultListener {

    void onDone(SuccessResult result);

    void onError(ErrorResult error);
}
