package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A vertical list of rows fed through its adapter's differ. */
public final class RecyclerPanel extends RecyclerView {
    public final RowAdapter adapter;
    public final AsyncListDiffer<Object> differ;

    public RecyclerPanel(Context context, RowAdapter adapter) {
        super(context);
        this.adapter = adapter;
        this.differ = adapter.differ;
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(context));
        setItemAnimator(null);
        setClipToPadding(false);
        setOverScrollMode(1);
    }

    public void setItems(List items) {
        differ.submitList(items);
    }
}
