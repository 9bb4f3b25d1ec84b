package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import xyz.nb9.xptv.mobile.R;

/**
 * The channel list. When the source changes (or on the first bind) it scrolls to the playing
 * channel once the rows are applied.
 */
public final class ChannelListView extends RecyclerView {
    public ChannelAdapter adapter;
    public String sourceId;
    public boolean bound;

    public ChannelListView(Context context) {
        super(context);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (ChannelAdapter) adapter;
    }

    public void bind(String sourceId, List<ChannelRow> rows) {
        boolean jump = !bound || !java.util.Objects.equals(this.sourceId, sourceId);
        this.bound = true;
        this.sourceId = sourceId;
        // No channels at all: the list shows the "no channels" status instead.
        List shown = rows.isEmpty() ? Collections.singletonList(new MessageRow(getContext().getString(R.string.status_no_channels_title),
                getContext().getString(R.string.status_no_channels_fallback))) : rows;
        // Rows are numbered by their channel's position in this list: when it changes, the shown rows are bound again.
        boolean changed = !shown.equals(adapter.differ.getCurrentList());
        adapter.differ.submitList(shown, () -> {
            if (changed) {
                adapter.refresh();
            }
            if (!jump) {
                return;
            }
            int current = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).selected) {
                    current = i;
                    break;
                }
            }
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(current, 0);
        });
    }
}
