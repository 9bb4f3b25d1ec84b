/*
 * Builds a hidden panel with a bold title above a scrolling column of one-line choice rows. show
 * fills the title and rows, records the anchor, makes the panel visible and sizes it. A row tap
 * passes that choice's id to onItemSelected, and dismiss then hides the panel and clears the
 * anchor. isShowing lets a caller check whether the popup is open for a given button.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The centred choice popup (lines, audio tracks, subtitles): a title over the choices. A pick
 * reports the choice's id and closes it. anchorView is the button that opened it.
 */
public final class SourcePicker extends FrameLayout {
    public final TextView titleView;
    public final LinearLayout choiceList;
    public View anchorView;
    public Function1 onItemSelected;

    public SourcePicker(Context context) {
        super(context);
        setVisibility(View.GONE);
        setBackground(DensityUtils.panelBackground());
        // Being clickable, the panel consumes taps that miss a row, so they do not reach views
        // beneath it.
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(DensityUtils.dp(14), DensityUtils.dp(12), DensityUtils.dp(14), DensityUtils.dp(12));
        titleView = new TextView(context);
        titleView.setTextSize(15.0F);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Colors.defaultText);
        column.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(36)));
        ScrollView scroll = new ScrollView(context);
        choiceList = new LinearLayout(context);
        choiceList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(choiceList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Height 0 with weight 1 gives the scroll view all the height left under the 36 dp title,
        // so long lists scroll instead of making the panel taller.
        column.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
        addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnItemSelected(Function1 listener) {
        this.onItemSelected = listener;
    }

    public boolean isShowing(View anchor) {
        return getVisibility() == View.VISIBLE && anchorView == anchor;
    }

    public void show(String title, List<Choice> choices, View anchor) {
        titleView.setText(title);
        // Rows from an earlier show are removed first, so each call lists exactly the given
        // choices.
        choiceList.removeAllViews();
        for (Choice choice : choices) {
            TextView row = new TextView(getContext());
            row.setText(choice.selected ? "\u2713  " + choice.label : choice.label);
            row.setTextSize(14.0F);
            row.setSingleLine(true);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(choice.selected ? Colors.current.accent : Colors.defaultText);
            row.setMinHeight(DensityUtils.dp(44));
            row.setOnClickListener(v -> {
                // The listener is read at tap time, so one set after show still receives the pick;
                // the popup closes even when no listener is set.
                Function1 listener = onItemSelected;
                if (listener != null) {
                    listener.invoke(choice.id);
                }
                dismiss();
            });
            choiceList.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        anchorView = anchor;
        setVisibility(View.VISIBLE);
        // Raises the panel above its siblings in the parent's drawing order.
        bringToFront();
        reposition();
    }

    public void dismiss() {
        anchorView = null;
        setVisibility(View.GONE);
    }

    /** Keeps the 360 x 420 dp popup inside its parent with a 12 dp margin. */
    public void reposition() {
        // Nothing happens while the panel is hidden, has no view parent or layout params, or while
        // the parent has not been measured yet.
        if (getVisibility() != View.VISIBLE || !(getParent() instanceof View)) {
            return;
        }
        View parent = (View) getParent();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null || parent.getWidth() <= 0 || parent.getHeight() <= 0) {
            return;
        }
        // The size is 360 by 420 dp, capped at the parent's size less 24 dp, and at least 1 px: a
        // parent 300 dp wide gives 276 dp, and one 800 dp wide gives 360 dp.
        int width = Math.max(1, Math.min(DensityUtils.dp(360), parent.getWidth() - DensityUtils.dp(24)));
        int height = Math.max(1, Math.min(DensityUtils.dp(420), parent.getHeight() - DensityUtils.dp(24)));
        // Layout params are set only when the size changes, so repeated calls do not request a new
        // layout.
        if (params.width != width || params.height != height) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }
}
