/*
 * Builds a scrollable panel of text rows and rebuilds all of them on each bind: an all-sources
 * row, one row per entry of state.sources, then a management row. Taps are honoured only while the
 * interactive flag set by bind is true. A handled tap first closes the sheet with setOpen(false),
 * then invokes the selection, management or menu callback. setOpen notifies stateListener only
 * when the flag actually changes. contentHeight measures the rows for the owner, and refresh
 * replays the last bind with the stored state.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import xyz.nb9.xptv.mobile.R;

/**
 * The source sheet: "All sources", each source (a tap selects it and closes the sheet, a long
 * press offers edit, refresh and delete) and a source management entry. The owner places view;
 * opening or closing through setOpen tells stateListener.
 */
public class SettingsSheet {
    public final Context context;
    public final SpacingSpec spacing;
    public final Function1 onSourceSelected;
    public final Function0 onManage;
    public final Function0 stateListener;
    public Function1 onSourceEdit;
    public Function1 onSourceDelete;
    public Function1 onSourceRefresh;
    public final FrameLayout view;
    public final LinearLayout rows;
    /**
     * Change this through setOpen so that stateListener fires once per transition.
     */
    public boolean open;
    /**
     * Cleared by each bind.
     */
    public boolean laidOut;
    public boolean interactive;
    /**
     * Text colour of the selected row. row() reads it during bind, so a new value shows after the
     * next bind or refresh.
     */
    public int accentColor = Colors.current.accent;
    public Settings state;

    public SettingsSheet(Context context, SpacingSpec spacing, Function1 onSourceSelected, Function0 onManage, Function0 stateListener) {
        this.context = context;
        this.spacing = spacing;
        this.onSourceSelected = onSourceSelected;
        this.onManage = onManage;
        this.stateListener = stateListener;
        this.view = new FrameLayout(context);
        // Starts hidden.
        this.view.setVisibility(View.GONE);
        this.view.setBackground(DensityUtils.panelBackground());
        ScrollView scroll = new ScrollView(context);
        this.rows = new LinearLayout(context);
        this.rows.setOrientation(LinearLayout.VERTICAL);
        this.rows.setPadding(spacing.horizontal, spacing.vertical, spacing.horizontal, spacing.vertical);
        scroll.addView(this.rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.view.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOpen(boolean open) {
        // A call with the current value returns here, so the listener sees only real transitions.
        if (this.open == open) {
            return;
        }
        this.open = open;
        stateListener.invoke();
    }

    /** Height the rows need at the sheet's width (at most 250 dp), capped at 360 dp. */
    public int contentHeight() {
        // A sheet that is not yet laid out has width 0, so its rows are measured at 250 dp
        // instead; a wider sheet uses its own width.
        int width = Math.max(view.getWidth(), DensityUtils.dp(250));
        rows.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Clamps to the range 1 to 360 dp. For example, rows needing 500 dp give dp(360), and an
        // empty measurement gives 1, never 0.
        return Math.max(1, Math.min(rows.getMeasuredHeight(), DensityUtils.dp(360)));
    }

    /** Rebuilds the rows from the state; a sheet that isn't interactive ignores taps. */
    public void bind(Settings state, boolean interactive) {
        this.state = state;
        this.interactive = interactive;
        // Drops the old rows so that the order is always all-sources, then sources in list order,
        // then management.
        rows.removeAllViews();
        // A null id stands for all sources; this row is selected when no source id is selected.
        addRow(null, context.getString(R.string.sources_all), state.selectedSourceId == null);
        // state.sources is iterated as a raw List and each element is cast to Playlist.
        for (Object item : (List) state.sources) {
            Playlist source = (Playlist) item;
            addRow(source.id, source.name, Objects.equals(source.id, state.selectedSourceId));
        }
        TextView manage = row(context.getString(R.string.settings_source_management), false);
        manage.setOnClickListener(v -> {
            // Reads the field when the tap happens, so it reflects the latest bind.
            if (this.interactive) {
                setOpen(false);
                onManage.invoke();
            }
        });
        rows.addView(manage);
        // Marks the new rows as not yet laid out.
        laidOut = false;
    }

    private void addRow(String sourceId, String name, boolean selected) {
        TextView row = row(name, selected);
        row.setOnClickListener(v -> {
            if (interactive) {
                setOpen(false);
                onSourceSelected.invoke(sourceId);
            }
        });
        // The all-sources row gets no long-press menu.
        if (sourceId != null) {
            row.setOnLongClickListener(v -> {
                // Returning false leaves the long press unconsumed while the sheet ignores input.
                if (!interactive) {
                    return false;
                }
                PopupMenu menu = new PopupMenu(context, v);
                // Item ids 0, 1 and 2 are mapped back to edit, refresh and delete by the listener
                // below.
                menu.getMenu().add(0, 0, 0, R.string.source_action_edit);
                menu.getMenu().add(0, 1, 1, R.string.source_action_refresh);
                menu.getMenu().add(0, 2, 2, R.string.source_action_delete);
                menu.setOnMenuItemClickListener(entry -> {
                    // Any id other than 0 or 1 falls through to onSourceDelete.
                    Function1 action = entry.getItemId() == 0 ? onSourceEdit : entry.getItemId() == 1 ? onSourceRefresh : onSourceDelete;
                    // These callbacks are settable fields; while one is null, choosing it does
                    // nothing and the sheet stays open.
                    if (action != null) {
                        setOpen(false);
                        action.invoke(sourceId);
                    }
                    // The menu click counts as handled either way.
                    return true;
                });
                menu.show();
                return true;
            });
        }
        rows.addView(row);
    }

    private TextView row(String text, boolean selected) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(14.0F);
        row.setSingleLine(true);
        row.setTextColor(selected ? accentColor : Colors.defaultText);
        // Horizontal padding is a fixed 8 dp and vertical padding comes from spacing.gap; together
        // with the 40 dp minimum, this keeps short rows tappable.
        row.setPadding(DensityUtils.dp(8), spacing.gap, DensityUtils.dp(8), spacing.gap);
        row.setMinHeight(DensityUtils.dp(40));
        row.setGravity(Gravity.CENTER_VERTICAL);
        return row;
    }

    public void refresh() {
        // Before the first bind there is no state, so refresh does nothing.
        if (state != null) {
            bind(state, interactive);
        }
    }
}
