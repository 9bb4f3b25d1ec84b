/*
 * Immutable value for one stored guide programme: owner source, channel and position, plus a title
 * and start and stop times in epoch milliseconds. Equality covers all six fields.
 */
package unnamed;

import java.util.Objects;

/** A programme of a channel's guide as stored in programme_entries (position = order by start). */
public final class ProgrammeEntry {
    public final String ownerSourceId;
    public final String channelId;
    public final int position;
    public final String title;
    public final long startAtEpochMs;
    public final long stopAtEpochMs;

    public ProgrammeEntry(String ownerSourceId, String channelId, int position, String title, long startAtEpochMs,
            long stopAtEpochMs) {
        this.ownerSourceId = ownerSourceId;
        this.channelId = channelId;
        this.position = position;
        this.title = title;
        this.startAtEpochMs = startAtEpochMs;
        this.stopAtEpochMs = stopAtEpochMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgrammeEntry)) {
            return false;
        }
        ProgrammeEntry p = (ProgrammeEntry) other;
        // The three primitive fields are compared first, so entries that differ in position or
        // times are rejected before any string is compared. The strings are then compared
        // null-safely.
        return position == p.position && startAtEpochMs == p.startAtEpochMs && stopAtEpochMs == p.stopAtEpochMs
                && Objects.equals(ownerSourceId, p.ownerSourceId) && Objects.equals(channelId, p.channelId)
                && Objects.equals(title, p.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ownerSourceId, channelId, position, title, startAtEpochMs, stopAtEpochMs);
    }

    @Override
    public String toString() {
        // Prints owner and channel joined by a slash, then the position, title and time span, as
        // in ProgrammeEntry(s1/c7 #0 News 1000-2000).
        return "ProgrammeEntry(" + ownerSourceId + "/" + channelId + " #" + position + " " + title + " "
                + startAtEpochMs + "-" + stopAtEpochMs + ")";
    }
}
