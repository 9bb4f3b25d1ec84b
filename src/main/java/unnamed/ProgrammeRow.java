/*
 * An immutable browser row that pairs a scheduled programme with its channel and a highlight flag.
 * Equality and hash code cover all three fields, so the same programme highlighted and not
 * highlighted gives two unequal rows.
 */
package unnamed;

/** A guide programme in the browser list, highlighted when selected, with the channel it belongs to. */
public final class ProgrammeRow implements BrowserRow {
    public final ScheduledProgramme scheduled;
    public final boolean highlighted;
    public final MediaLabel channel;

    public ProgrammeRow(ScheduledProgramme scheduled, boolean highlighted, MediaLabel channel) {
        this.scheduled = scheduled;
        this.highlighted = highlighted;
        this.channel = channel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgrammeRow)) {
            return false;
        }
        ProgrammeRow o = (ProgrammeRow) other;
        // Objects.equals lets null programme or channel values match each other without throwing.
        return java.util.Objects.equals(scheduled, o.scheduled) && highlighted == o.highlighted && java.util.Objects.equals(channel, o.channel);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(scheduled, highlighted, channel);
    }
}
