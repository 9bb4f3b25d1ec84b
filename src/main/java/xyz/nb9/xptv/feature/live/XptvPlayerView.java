package xyz.nb9.xptv.feature.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import unnamed.ScaleMode;

/** The media3 PlayerView the app inflates for its engines, with the app's video scale modes. */
public class XptvPlayerView extends PlayerView {
    public XptvPlayerView(Context context) {
        super(context);
    }

    public XptvPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XptvPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * FIT letterboxes, CROP fills and cuts, STRETCH fills and distorts. The fixed ratios fill the
     * view, whose frame the overlay sizes to that ratio.
     */
    public void setVideoScaleMode(ScaleMode mode) {
        switch (mode) {
            case CROP:
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                break;
            case STRETCH:
            case RATIO_16_9:
            case RATIO_4_3:
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                break;
            default:
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                break;
        }
    }
}
