/*
 * Rebuilds a progress bar's progress drawable from its style so that bitmap layers repeat across
 * the bar's width. loadFromAttributes reads the styled drawable, passes it through tileify and
 * installs the result. tileify walks layer lists recursively, turns each bitmap into a rounded
 * shape painted with a repeating shader, and wraps the progress layers in clip drawables. The
 * first bitmap it meets is kept in sampleTile.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Turns a progress bar's bitmap drawables into repeating tiles (so a rating bar draws one star
 * per step) and keeps one tile bitmap to measure by.
 */
public final class ProgressTileHelper {

    private static final int[] ATTRS = {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    public final ProgressBar view;
    /**
     * Set by the first bitmap tileify converts; later bitmaps never replace it.
     */
    public Object sampleTile;

    public ProgressTileHelper(ProgressBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = this.view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        // Index 1 matches the position of progressDrawable in ATTRS. A style without that drawable
        // leaves the bar's own drawable in place.
        Drawable progress = a.getDrawable(1);
        if (progress != null) {
            this.view.setProgressDrawable(tileify(progress, false));
        }
        a.recycle();
    }

    private Drawable tileify(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            int count = layers.getNumberOfLayers();
            Drawable[] tiled = new Drawable[count];
            for (int i = 0; i < count; i++) {
                int id = layers.getId(i);
                // Only layers with the progress or secondary progress id are clipped, so the
                // background layer shows its full row of tiles.
                tiled[i] = tileify(layers.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable result = new LayerDrawable(tiled);
            for (int i = 0; i < count; i++) {
                // The ids are copied onto the new layer list so the bar can still find its
                // progress layers by id.
                result.setId(i, layers.getId(i));
            }
            return result;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap tile = ((BitmapDrawable) drawable).getBitmap();
            if (this.sampleTile == null) {
                this.sampleTile = tile;
            }
            // Eight radii of 5 give every corner the same rounding.
            ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null));
            // REPEAT across and CLAMP down: the bitmap repeats horizontally, and its edge pixels
            // extend vertically beyond its height.
            shape.getPaint().setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shape.getPaint().setColorFilter(drawable.getColorFilter());
            // A ClipDrawable with LEFT gravity shows a share of the width set by its level,
            // growing from the left edge.
            return clip ? new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shape;
        }
        // Drawables that are neither layer lists nor bitmaps are returned unchanged.
        return drawable;
    }
}
