package unnamed;

import java.util.List;

/**
 * A channel with its programme slots (ordered by start) and what its source says about it.
 */
public final class Channel {

    public final String id;
    public final String name;
    public final String group;
    public final String logo;
    public final List<ProgramSlot> programs;
    public final SourceInfo sourceInfo;

    public Channel(String id, String name, String group, String logo, List<ProgramSlot> programs, SourceInfo sourceInfo) {
        this.id = id;
        this.name = name;
        this.group = group;
        this.logo = logo;
        this.programs = programs;
        this.sourceInfo = sourceInfo;
    }
}
