package unnamed;

import coil.request.ImageRequest;

/**
 * The outcome of an image request (ErrorResult is the failed one).
 */
public abstract class ImageLoadResult {

    public abstract ImageRequest getRequest();
}
