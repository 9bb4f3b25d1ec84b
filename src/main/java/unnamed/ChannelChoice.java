/*
 * Handles a pick in the line popup. Only kind 2 is handled. The chosen line's index, URL and title
 * are forwarded as a ChannelSelection.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Pick in the line popup (kind 2): the id is the line's index; switches the channel to it. */
public final class ChannelChoice implements FormatListener {
    public final List lines;
    public final PlayerOverlay overlay;
    public final MediaLabel channel;
    public final int kind;

    public ChannelChoice(List lines, PlayerOverlay overlay, MediaLabel channel, int kind) {
        this.lines = lines;
        this.overlay = overlay;
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object id) {
        if (kind != 2) {
            throw new IllegalStateException("Unknown kind " + kind);
        }
        // The id is the line index as a decimal string, for example "1" for the second line. A
        // non-number or an out-of-range index throws here.
        int index = Integer.parseInt((String) id);
        Programme line = (Programme) lines.get(index);
        Function1 listener = overlay.onStreamVariantClicked;
        // With no listener registered on the overlay, the pick is ignored.
        if (listener != null) {
            listener.invoke(new ChannelSelection(channel.id, index, new ProgrammeId(line.url, line.title)));
        }
        return Unit.INSTANCE;
    }
}
