package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Diff of guide rows: a channel row is the same row while it shows the same channel id; other
 * rows are the same when equal. Contents change when any field differs.
 */
public final class RowDiffCallback extends DiffUtil.ItemCallback<Object> {
    public static final RowDiffCallback INSTANCE = new RowDiffCallback();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        if (oldItem instanceof ChannelRow && newItem instanceof ChannelRow) {
            return Objects.equals(((ChannelRow) oldItem).channel.id, ((ChannelRow) newItem).channel.id);
        }
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}
