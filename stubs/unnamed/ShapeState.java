package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * Stand-in for material's MaterialShapeDrawable (material components are not served): a
 * GradientDrawable drawn with the corner radii of its shape model.
 */
public final class ShapeState extends GradientDrawable {
    public final ShapeBuilder appearance;

    public ShapeState(ShapeBuilder appearance) {
        this.appearance = appearance;
        Rect none = new Rect();
        float tl = appearance.topLeft.resolve(none);
        float tr = appearance.topRight.resolve(none);
        float br = appearance.bottomRight.resolve(none);
        float bl = appearance.bottomLeft.resolve(none);
        setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
    }

    public float getTopLeftSize() {
        return appearance.topLeft.resolve(getBounds());
    }
}
