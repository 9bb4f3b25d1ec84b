/*
 * A RecyclerView whose setAdapter also keeps the adapter, as a RowAdapter, together with that
 * adapter's differ, so setItems can hand lists straight to the differ.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list fed through its adapter's differ (the adapter is a RowAdapter). */
public final class RecyclerPanel extends RecyclerView {
    public RowAdapter adapter;
    public AsyncListDiffer<Object> differ;

    public RecyclerPanel(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (RowAdapter) adapter;
        // setAdapter has to run before setItems, with a RowAdapter, or the cast fails or differ is
        // still null.
        this.differ = this.adapter.differ;
    }

    public void setItems(List items) {
        differ.submitList(items);
    }
}
