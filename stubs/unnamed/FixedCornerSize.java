package unnamed;

import android.graphics.Rect;

/**
 * Stand-in for material's AbsoluteCornerSize (material components are not served): a corner
 * radius in pixels, the same for any bounds.
 */
public final class FixedCornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    public float resolve(Rect bounds) {
        return this.size;
    }
}
