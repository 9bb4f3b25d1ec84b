package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Rows of the group column and of the channel list, shared by the browser and the fullscreen menu. */
public final class ListItems {
    private ListItems() {
    }

    /** "All" first (group null), then each group; the selected one is flagged. */
    public static ArrayList<GroupRow> groupRows(String allLabel, String selectedGroup, List groups) {
        ArrayList<GroupRow> rows = new ArrayList<>(groups.size() + 1);
        rows.add(new GroupRow(null, allLabel, selectedGroup == null));
        for (Object group : groups) {
            String name = (String) group;
            rows.add(new GroupRow(name, name, name.equals(selectedGroup)));
        }
        return rows;
    }

    public static ArrayList<ChannelRow> channelRows(List channels, String currentId, List favoriteIds, boolean showNumbers) {
        ArrayList<ChannelRow> rows = new ArrayList<>(channels.size());
        for (Object item : channels) {
            MediaLabel channel = (MediaLabel) item;
            rows.add(new ChannelRow(channel, channel.id != null && channel.id.equals(currentId), favoriteIds.contains(channel.id), showNumbers));
        }
        return rows;
    }
}
