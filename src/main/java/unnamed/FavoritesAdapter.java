/*
 * Binds each row to a RowHolder according to the row's class and wires its click to one of the
 * callbacks passed in. Both channel row kinds share ChannelAdapter.bindChannel, and both programme
 * row kinds share bindProgramme, which formats the time span, highlights the current entry and
 * dims past ones. The two programme callbacks are plain fields set after construction. Either may
 * stay null, because the tap listener checks each one before calling it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The item list of the browser and of the fullscreen menu: channels, guide programmes, lines and
 * message rows. A channel click plays it, a line click switches to it, a programme tap plays it.
 */
public final class FavoritesAdapter extends RowAdapter {
    public final Function1 dispatch;
    public final Function1 onChannelClicked;
    public final Function1 onGroupSelected;
    public final Function1 onLineClicked;
    public final Function1 onSourceEdit;
    public final Function1 onSourceDelete;
    public final Function1 onSourceRefresh;
    /**
     * Left null by a caller that has no programme handling; a tap then does nothing, since the
     * listener skips null callbacks.
     */
    public Function1 onProgrammeSelected;
    public Function1 onProgrammeIndexSelected;

    public FavoritesAdapter(Function1 dispatch, Function1 onChannelClicked, Function1 onGroupSelected, Function1 onLineClicked,
            Function1 onSourceEdit, Function1 onSourceDelete, Function1 onSourceRefresh) {
        this.dispatch = dispatch;
        this.onChannelClicked = onChannelClicked;
        this.onGroupSelected = onGroupSelected;
        this.onLineClicked = onLineClicked;
        this.onSourceEdit = onSourceEdit;
        this.onSourceDelete = onSourceDelete;
        this.onSourceRefresh = onSourceRefresh;
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // Rows are matched by class, and any class without a branch reaches the final throw, so a
        // new row type needs its own branch here.
        Object row = getItem(position);
        if (row instanceof ChannelRow) {
            ChannelRow channelRow = (ChannelRow) row;
            // Browser rows pass their own selected and favoritable flags. The fullscreen branch
            // below passes its current flag as the selection and false for favoritable.
            ChannelAdapter.bindChannel(holder, channelRow.channel, channelRow.selected, channelRow.favoritable, channelRow.showNumbers, accentColor);
            // The listener captures this row's channel, and binding a recycled holder again
            // replaces it, so a click always reports the row it currently shows.
            holder.card.setOnClickListener(v -> onChannelClicked.invoke(channelRow.channel));
        } else if (row instanceof FullscreenChannelRow) {
            FullscreenChannelRow channelRow = (FullscreenChannelRow) row;
            ChannelAdapter.bindChannel(holder, channelRow.channel, channelRow.current, false, channelRow.showNumbers, accentColor);
            holder.card.setOnClickListener(v -> onChannelClicked.invoke(channelRow.channel));
        } else if (row instanceof ProgrammeRow) {
            ProgrammeRow programmeRow = (ProgrammeRow) row;
            // The adapter position is passed on so the tap can report the programme's index as
            // well as its slot.
            bindProgramme(holder, programmeRow.scheduled, programmeRow.highlighted, position);
        } else if (row instanceof FullscreenProgrammeRow) {
            bindProgramme(holder, ((FullscreenProgrammeRow) row).scheduled, false, position);
        } else if (row instanceof ChannelVariant) {
            ChannelVariant line = (ChannelVariant) row;
            holder.bind(line.variant.title, line.variant.description, line.selected, accentColor);
            // A line click reports the channel id, the line's index within that channel, and a
            // ProgrammeId built from the line's url and title.
            holder.card.setOnClickListener(v -> onLineClicked.invoke(new ChannelSelection(line.channelId, line.variantIndex, new ProgrammeId(line.variant.url, line.variant.title))));
        } else if (row instanceof MessageRow) {
            holder.bind(((MessageRow) row).title, ((MessageRow) row).message, false, accentColor);
            // Browser message rows lift the line limit so the whole message shows; the fullscreen
            // branch below keeps the holder's own limit.
            holder.subtitle.setMaxLines(Integer.MAX_VALUE);
        } else if (row instanceof FullscreenMessageRow) {
            holder.bind(((FullscreenMessageRow) row).title, ((FullscreenMessageRow) row).message, false, accentColor);
        } else {
            throw new IllegalStateException("Unknown row " + row);
        }
    }

    private void bindProgramme(RowHolder holder, ScheduledProgramme scheduled, boolean highlighted, int position) {
        ProgramSlot slot = scheduled.entry;
        // The start and end are each formatted with the shared time formatter and joined with " -
        // ".
        String time = slot.start.format(DensityUtils.TIME_FORMATTER) + " - " + slot.end.format(DensityUtils.TIME_FORMATTER);
        boolean current = scheduled.status == ProgrammeStatus.CURRENT;
        // Browser programme rows can be highlighted by their own flag or by being current.
        // Fullscreen rows pass false, so only the current programme is highlighted there.
        holder.bind(slot.title, time, highlighted || current, accentColor);
        // The alpha is set on every bind, not only for past entries, so a recycled holder that
        // showed a past programme returns to full opacity.
        holder.title.setAlpha(scheduled.status == ProgrammeStatus.PAST ? 0.7F : 1.0F);
        holder.card.setOnClickListener(v -> {
            // A tap selects the programme and plays it (a past one as catch-up), whichever row it is.
            if (onProgrammeIndexSelected != null) {
                // The index callback runs before the slot callback, so a handler of the slot
                // already sees the selection by index.
                onProgrammeIndexSelected.invoke(position);
            }
            if (onProgrammeSelected != null) {
                onProgrammeSelected.invoke(slot);
            }
        });
    }
}
