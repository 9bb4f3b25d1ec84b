package unnamed;

import kotlin.jvm.functions.Function1;

/** The group column: "All" and each group; a click reports the group (null for All). */
public class GuideAdapter extends RowAdapter {
    public final Function1 onGroupSelected;
    public final boolean compact;

    public GuideAdapter(Function1 onGroupSelected, boolean compact) {
        this.onGroupSelected = onGroupSelected;
        this.compact = compact;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        GroupRow row = (GroupRow) getItem(position);
        holder.bind(row.label, null, row.selected, accentColor);
        holder.title.setTextSize(compact ? 12.0F : 13.0F);
        holder.card.setOnClickListener(v -> onGroupSelected.invoke(row.group));
    }
}
