/*
 * Builds the cover and status views stacked on a PlaybackLayer and keeps them up to date. The
 * constructor adds the full-size cover image first and the status panel above it, then calls
 * refresh once so that both start hidden. Each show or hide method only sets the loading, message,
 * error and errorReport fields and then calls refresh, which works out the status panel's
 * visibility and text from them; a set error takes the place of any message.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import xyz.nb9.xptv.mobile.R;

/**
 * The views PlaybackLayer puts over its video: the cover (a channel image or the last frame
 * captured before a switch) and the status panel with the loading spinner, a message or the error
 * with its feedback button.
 */
public final class PlaybackOverlay {
    public final PlaybackLayer layer;
    public final ImageView imageView;
    public final LinearLayout statusView;
    public final ProgressBar progressView;
    public final TextView messageView;
    public final TextView feedbackButton;
    /**
     * The frame shown at present as the cover; showSnapshot recycles it when a different frame
     * replaces it.
     */
    public Bitmap bitmap;
    /**
     * Invoked by the feedback button; while it is null a click does nothing.
     */
    public Function0 openPanelHandler;
    public Function0 returnSourceHandler;
    public boolean loading;
    public String message;
    public RequestInfo error;
    /**
     * Set by showError and cleared only by hideError; OverlayAction reads it when the feedback
     * action runs.
     */
    public DiagnosticReport errorReport;

    public PlaybackOverlay(PlaybackLayer layer) {
        this.layer = layer;
        Context context = layer.getContext();
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setVisibility(View.GONE);
        layer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        statusView = new LinearLayout(context);
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        progressView = new ProgressBar(context);
        statusView.addView(progressView);
        messageView = new TextView(context);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setGravity(Gravity.CENTER);
        statusView.addView(messageView);
        feedbackButton = new TextView(context);
        feedbackButton.setTextColor(0xFFFFFFFF);
        feedbackButton.setGravity(Gravity.CENTER);
        feedbackButton.setText(R.string.native_playback_feedback);
        // The handler is read at click time, so it can be set or swapped after construction.
        feedbackButton.setOnClickListener(v -> {
            Function0 handler = openPanelHandler;
            if (handler != null) handler.invoke();
        });
        statusView.addView(feedbackButton);
        layer.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        refresh();
    }

    public void showCover() {
        imageView.setVisibility(View.VISIBLE);
        // The image is brought forward first and the status panel after it, so the spinner and
        // text stay above the cover.
        imageView.bringToFront();
        statusView.bringToFront();
    }

    public void hideCover() {
        imageView.setVisibility(View.GONE);
    }

    public boolean isCoverVisible() {
        return imageView.getVisibility() == View.VISIBLE;
    }

    /** Puts a captured frame up as the cover; the overlay owns the bitmap from now on. */
    public void showSnapshot(Bitmap frame) {
        Bitmap old = bitmap;
        bitmap = frame;
        imageView.setImageBitmap(frame);
        // The old bitmap is recycled only when it is a different, live bitmap, so passing the same
        // frame again keeps it valid.
        if (old != null && old != frame && !old.isRecycled()) old.recycle();
        showCover();
    }

    public void showLoading() {
        loading = true;
        refresh();
    }

    public void hideLoading() {
        loading = false;
        message = null;
        refresh();
    }

    /** A transient status line (reconnecting, retrying, switching line) under the spinner. */
    public void showMessage(int resId) {
        message = layer.getContext().getString(resId);
        loading = true;
        error = null;
        refresh();
    }

    public void showError(RequestInfo failure, DiagnosticReport report) {
        // A null failure becomes an empty RequestInfo so that error stays non-null and refresh
        // still shows the failure text and the feedback button.
        error = failure != null ? failure : new RequestInfo(null, null, null);
        errorReport = report;
        // The spinner hides, but the status panel stays visible because the error always yields
        // text.
        loading = false;
        message = null;
        refresh();
    }

    public void hideError() {
        error = null;
        errorReport = null;
        refresh();
    }

    /** The blocked state of a channel that cannot get a player. */
    public void showBlocked(RenderBlock block) {
        error = null;
        loading = false;
        // Shown as a plain message without a spinner; clearing error also hides the feedback
        // button.
        message = layer.getContext().getString(R.string.native_playback_blocked);
        refresh();
    }

    public void onReady() {
        message = null;
        loading = false;
        refresh();
    }

    /**
     * Unlike onReady, this also clears error, so the first frame removes a failure shown earlier.
     */
    public void onFirstFrame() {
        message = null;
        loading = false;
        error = null;
        refresh();
    }

    public void refresh() {
        progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        String text = message;
        if (error != null) {
            Context context = layer.getContext();
            // With errorCode 4001, for example, the code string receives "4001"; a null code picks
            // the generic failure string.
            text = error.errorCode != null
                    ? context.getString(R.string.native_playback_failed_code, String.valueOf(error.errorCode))
                    : context.getString(R.string.native_playback_failed);
        }
        messageView.setText(text);
        messageView.setVisibility(text != null ? View.VISIBLE : View.GONE);
        feedbackButton.setVisibility(error != null ? View.VISIBLE : View.GONE);
        // The panel is visible whenever the spinner or any text is shown, and hidden only when
        // both are absent.
        statusView.setVisibility(loading || text != null ? View.VISIBLE : View.GONE);
    }
}
