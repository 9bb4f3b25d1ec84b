/*
 * Implements a RatingBar styled by the theme's ratingBarStyle, which checks for an AppCompat theme
 * and loads tile attributes through ProgressTileHelper. Measurement keeps the platform height but
 * widens to one sample tile per star when a tile bitmap exists.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.ThemeUtils;

import xyz.nb9.xptv.mobile.R;

public final class TintedRatingBar extends RatingBar {
    public final ProgressTileHelper helper;

    public TintedRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        ProgressTileHelper tileHelper = new ProgressTileHelper(this);
        this.helper = tileHelper;
        tileHelper.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // sampleTile is cast to Bitmap, so anything else stored there throws ClassCastException.
        Bitmap bitmap = (Bitmap) this.helper.sampleTile;
        if (bitmap != null) {
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), widthMeasureSpec, 0), getMeasuredHeight());
        }
    }
}
