/*
 * Keeps the rows in an AsyncListDiffer whose current list backs getItem and getItemCount, and
 * builds a plain RowHolder for every view type, leaving binding to subclasses.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

/**
 * Base of the main screen's list adapters: rows go in through differ (diffed on the calling
 * thread, applied on the main thread), accentColor tints selected rows and refresh() rebinds.
 */
public abstract class RowAdapter extends RecyclerView.Adapter<RowHolder> {
    /**
     * Identity and contents are both plain equals, so a row whose value changes is treated as one
     * removed and one inserted, not as a change in place.
     */
    private static final DiffUtil.ItemCallback<Object> SAME_ROWS = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return Objects.equals(oldItem, newItem);
        }
    };

    /**
     * Runnable::run computes the diff synchronously on whichever thread submits the list instead
     * of on a background pool.
     */
    public final AsyncListDiffer<Object> differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this),
            new AsyncDifferConfig.Builder<>(SAME_ROWS).setBackgroundThreadExecutor(Runnable::run).build());
    /**
     * Read once at construction; later changes to Colors.current do not reach an existing adapter.
     */
    public int accentColor = Colors.current.accent;

    public final Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return differ.getCurrentList().get(position);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(parent.getContext());
    }

    public final void refresh() {
        // Rebinds every row without diffing, for changes the differ cannot see because the rows
        // themselves stay equal, such as a new accentColor.
        notifyDataSetChanged();
    }
}
