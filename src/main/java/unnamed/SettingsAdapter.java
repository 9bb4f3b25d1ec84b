/*
 * Renders the settings navigation list, taking its rows from an AsyncListDiffer, so new lists go
 * to the differ and not to the adapter. Each bind rebuilds a PaddedPanel from the item at that
 * position. The panel is marked selected when the item's section equals selectedSection, and a tap
 * passes the item to onSelect. selectedSection and accentColor are plain fields read during
 * binding, so a change shows only on rows bound after it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * The settings navigation list: one card per section (SettingsNavigationItem) with its title and detail.
 * The selected section's card is outlined in the accent colour; a tap sends the row to onSelect.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Function1 onSelect;
    public final AsyncListDiffer differ;
    public SettingsSection selectedSection;
    public int accentColor = Colors.current.accent;

    public SettingsAdapter(Function1 onSelect) {
        this.onSelect = onSelect;
        // Rows are matched by section, so a new title or detail for the same section counts as a
        // content change to an existing row rather than a removal plus an insertion.
        this.differ = new AsyncListDiffer(this, new DiffUtil.ItemCallback<SettingsNavigationItem>() {
            @Override
            public boolean areItemsTheSame(SettingsNavigationItem oldItem, SettingsNavigationItem newItem) {
                return oldItem.section == newItem.section;
            }

            @Override
            public boolean areContentsTheSame(SettingsNavigationItem oldItem, SettingsNavigationItem newItem) {
                return oldItem.equals(newItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the differ's current list, the same list onBindViewHolder indexes
        // into, so the two never disagree.
        return this.differ.getCurrentList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is a PaddedPanel whatever the viewType, which is what lets onBindViewHolder
        // cast without checking.
        return new PaddedPanel(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaddedPanel panel = (PaddedPanel) holder;
        SettingsNavigationItem item = (SettingsNavigationItem) this.differ.getCurrentList().get(position);
        boolean selected = item.section == this.selectedSection;
        LinearLayout content = panel.contentLayout;
        // A reused holder still has the previous item's views, so without this clear each rebind
        // would stack more labels.
        content.removeAllViews();
        TextView title = AppHelpers.createLabelView(content.getContext(), item.title, selected);
        title.setTextSize(16.0f);
        content.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView detail = AppHelpers.createSubtitleView(content.getContext(), item.detail, selected);
        // The flagged row (app update) shows its detail in the accent colour.
        if (item.flag) {
            detail.setTextColor(this.accentColor);
        }
        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailParams.topMargin = DensityUtils.dp(4);
        content.addView(detail, detailParams);
        // Holders are reused, so the card takes the current palette at each bind.
        panel.root.setCardBackgroundColor(Colors.current.cardBackground);
        panel.root.setStrokeColor(this.accentColor);
        // A width of 0 hides the accent stroke, so only the selected card, at 2 dp, shows an
        // outline.
        panel.root.setStrokeWidth(selected ? DensityUtils.dp(2) : 0);
        panel.root.setSelected(selected);
        // The listener is replaced on every bind and captures this bind's item, so a reused card
        // never reports the row it showed before.
        panel.root.setOnClickListener(view -> this.onSelect.invoke(item));
    }
}
