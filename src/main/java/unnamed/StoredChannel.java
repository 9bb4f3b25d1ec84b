/*
 * Holds one loaded channel in final fields; withProgrammes changes its programmes only by building
 * a copy. equals and hashCode cover all thirteen fields, so two loads that differ only in their
 * programmes are unequal. toString prints just the ids, name, number, group and lines.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A channel of a source as loaded from its playlist and stored in playlist_channels: its attributes
 * from #EXTINF, its lines (one stream URL each) and the programmes loaded for it.
 */
public final class StoredChannel {
    public final String ownerSourceId;
    public final String id;
    public final String name;
    public final int number;
    public final String group;
    public final String logo;
    public final String tvgId;
    public final String tvgName;
    public final List<String> lines;
    public final String catchup;
    public final String catchupSource;
    public final int catchupDays;
    public final List<ProgrammeEntry> programmes;

    public StoredChannel(String ownerSourceId, String id, String name, int number, String group, String logo,
            String tvgId, String tvgName, List<String> lines, String catchup, String catchupSource, int catchupDays,
            List<ProgrammeEntry> programmes) {
        this.ownerSourceId = ownerSourceId;
        this.id = id;
        this.name = name;
        this.number = number;
        this.group = group;
        this.logo = logo;
        this.tvgId = tvgId;
        this.tvgName = tvgName;
        // The lists are stored as passed, so a caller that changes its list afterwards also
        // changes this channel.
        this.lines = lines;
        this.catchup = catchup;
        this.catchupSource = catchupSource;
        this.catchupDays = catchupDays;
        this.programmes = programmes;
    }

    /** The same channel with the given programmes. */
    public StoredChannel withProgrammes(List<ProgrammeEntry> newProgrammes) {
        // Every field except programmes is reused as is, lines included, so the copy shares the
        // same lines list object.
        return new StoredChannel(ownerSourceId, id, name, number, group, logo, tvgId, tvgName, lines, catchup,
                catchupSource, catchupDays, newProgrammes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoredChannel)) {
            return false;
        }
        StoredChannel c = (StoredChannel) other;
        // The two ints are compared first, as the cheapest checks; lists compare element by
        // element through their own equals.
        return number == c.number && catchupDays == c.catchupDays && Objects.equals(ownerSourceId, c.ownerSourceId)
                && Objects.equals(id, c.id) && Objects.equals(name, c.name) && Objects.equals(group, c.group)
                && Objects.equals(logo, c.logo) && Objects.equals(tvgId, c.tvgId) && Objects.equals(tvgName, c.tvgName)
                && Objects.equals(lines, c.lines) && Objects.equals(catchup, c.catchup)
                && Objects.equals(catchupSource, c.catchupSource) && Objects.equals(programmes, c.programmes);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal channels hash alike; the programme list
        // takes part, so hashing a channel with many programmes costs more.
        return Objects.hash(ownerSourceId, id, name, number, group, logo, tvgId, tvgName, lines, catchup, catchupSource,
                catchupDays, programmes);
    }

    @Override
    public String toString() {
        return "StoredChannel(" + ownerSourceId + "/" + id + ", " + name + ", #" + number + ", group=" + group
                + ", lines=" + lines + ")";
    }
}
