package unnamed;

import coil.request.ImageRequest;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;

/**
 * Result of an image request that failed.
 *
 * @param drawable The error image to display. Can be null if no image is given.
 * @param request The request that failed.
 * @param throwable The throwable associated with this error.
 */
public final class ErrorResult extends ImageLoadResult {
    public final Drawable drawable;
    public final ImageRequest request;
    public final Throwable throwable;

    public ErrorResult(final Drawable drawable, final ImageRequest request, final Throwable throwable) {
        super();
        this.drawable = drawable;
        this.request = request;
        this.throwable = throwable;
    }

    @Override
    public ImageRequest getRequest() {
        return this.request;
    }

    /**
     * Drawable and request are compared null-safely. throwable must be non-null, and because
     * Throwable does not override equals, two results are equal only when they share the same
     * exception instance.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult)) {
            return false;
        }
        final ErrorResult otherResult = (ErrorResult) other;
        return Intrinsics.areEqual(this.drawable, otherResult.drawable)
                && Intrinsics.areEqual(this.request, otherResult.request)
                && this.throwable.equals(otherResult.throwable);
    }

    /**
     * A null drawable contributes 0. request and throwable must be non-null.
     */
    @Override
    public int hashCode() {
        final Drawable drawable = this.drawable;
        int drawableHash = 0;
        if (drawable != null) {
            drawableHash = drawable.hashCode();
        }
        return ((drawableHash * 31 + this.request.hashCode()) * 31 + this.throwable.hashCode());
    }
}
