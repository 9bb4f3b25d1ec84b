/*
 * A clock chip view that starts hidden and, once scheduleTick is called, redraws the formatted
 * time at each minute boundary. tick formats the time from NowProvider with the current format,
 * invalidates the view and schedules itself again, so the chain keeps going until the view is
 * detached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.time.ZonedDateTime;

/** The clock over the video: the time in a small rounded chip, ticking once a minute while shown. */
public final class ClockView extends View {
    public ClockPosition position;
    public TimeFormat format;
    public String text = "";
    public final NowProvider clock = new NowProvider();
    public final Runnable tickTask = this::tick;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ClockView(Context context) {
        super(context);
        setVisibility(View.GONE);
        backgroundPaint.setColor(0x8F11151C);
        textPaint.setColor(0xFFF4F6FA);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void tick() {
        // The text is set before invalidate, so the next onDraw paints the new time.
        text = DensityUtils.formatClock((ZonedDateTime) clock.now(), format);
        invalidate();
        scheduleTick();
    }

    /** Runs the next tick at the start of the next minute. */
    public void scheduleTick() {
        // Removing any pending tick first keeps repeated calls from starting two tick chains at
        // once.
        removeCallbacks(tickTask);
        long now = System.currentTimeMillis();
        // Example: at 45,000 ms into a minute the delay is 60000 - 45000 = 15,000 ms, so the tick
        // lands on the next minute boundary.
        postDelayed(tickTask, 60000L - now % 60000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick chain so nothing is left posted for a detached view.
        removeCallbacks(tickTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height turns the rounded rectangle into a pill shape.
        float radius = getHeight() / 2.0F;
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        textPaint.setTextSize(getHeight() * 0.62F);
        // Centres the glyphs vertically. Example: with a height of 40, ascent -20 and descent 5,
        // the baseline is 20 + 7.5 = 27.5.
        float baseline = getHeight() / 2.0F - (textPaint.descent() + textPaint.ascent()) / 2.0F;
        canvas.drawText(text, getWidth() / 2.0F, baseline, textPaint);
    }
}
