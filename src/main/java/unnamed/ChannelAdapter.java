/*
 * Binds the channel list's rows. Message rows show a title and an unclamped message. Channel rows
 * go through bindChannel, which the item list also calls. The click hands the row's channel to
 * onChannelClicked.
 */
package unnamed;

import java.time.ZonedDateTime;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** The channel list: number, name, logo, favourite mark and the programme on now. */
public class ChannelAdapter extends RowAdapter {
    public final Function1 onChannelClicked;
    public final boolean compact;

    public ChannelAdapter(Function1 onChannelClicked, boolean compact) {
        this.onChannelClicked = onChannelClicked;
        this.compact = compact;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Message rows lift the subtitle line limit so the full message can wrap.
        if (getItem(position) instanceof MessageRow) {
            MessageRow message = (MessageRow) getItem(position);
            holder.bind(message.title, message.message, false, accentColor);
            holder.subtitle.setMaxLines(Integer.MAX_VALUE);
            return;
        }
        ChannelRow row = (ChannelRow) getItem(position);
        bindChannel(holder, row.channel, row.selected, row.favoritable, row.showNumbers, accentColor);
        // Each bind sets a new listener capturing this row's channel, so a recycled holder never
        // reports the previous channel.
        holder.card.setOnClickListener(v -> onChannelClicked.invoke(row.channel));
    }

    /** Shared by the item list: "12  Name ★" over the programme airing now (else the group). */
    public static void bindChannel(RowHolder holder, MediaLabel channel, boolean selected, boolean favorite, boolean showNumbers,
            int accentColor) {
        StringBuilder title = new StringBuilder();
        if (showNumbers) {
            // The banner's number: the 1-based position of the first channel with this id in the state's channels.
            List channels = ((xyz.nb9.xptv.MainActivity) holder.itemView.getContext()).playerEngine.currentState().channels;
            int index = 0;
            // Linear scan by id on every bind. A channel listed twice takes the first position.
            while (index < channels.size() && !java.util.Objects.equals(((MediaLabel) channels.get(index)).id, channel.id)) {
                index++;
            }
            // Numeric addition happens before concatenation: index 2 gives "3  ". A channel not in
            // the state gets no number.
            title.append(index < channels.size() ? index + 1 + "  " : "");
        }
        title.append(channel.name);
        if (favorite) {
            title.append(" \u2605");
        }
        holder.bind(title.toString(), nowPlaying(channel), selected, accentColor);
        holder.showLogo(channel.logoUrl);
    }

    private static String nowPlaying(MediaLabel channel) {
        // Takes the first slot whose start is at or before now and whose end is after now, so a
        // 20:00–21:00 slot is not shown at exactly 21:00. With no match, the group is shown, which
        // may be null.
        ZonedDateTime now = ZonedDateTime.now();
        for (ProgramSlot slot : channel.programmes) {
            if (!slot.start.isAfter(now) && slot.end.isAfter(now)) {
                return slot.title;
            }
        }
        return channel.group;
    }
}
