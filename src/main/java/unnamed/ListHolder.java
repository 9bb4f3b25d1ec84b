package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the neighbour channels that would need a surface view of their own to preload. They
 * are kept, not played: the surface is taken by the playing channel.
 */
public final class ListHolder {
    public final Context context;
    public final ArrayList<MediaLabel> items = new ArrayList<>();

    public ListHolder(Context context) {
        this.context = context;
    }

    public void update(List channels) {
        items.clear();
        for (Object channel : channels) {
            items.add((MediaLabel) channel);
        }
    }

    public void close() {
        items.clear();
    }
}
