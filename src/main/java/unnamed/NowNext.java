package unnamed;

/**
 * A channel's now/next view: id, display name, group, logo, the current and the next slot.
 */
public final class NowNext {

    public final String channelId;
    public final String name;
    public final String group;
    public final String logo;
    public final ProgramSlot current;
    public final ProgramSlot next;

    public NowNext(String channelId, String name, String group, String logo, ProgramSlot current, ProgramSlot next) {
        this.channelId = channelId;
        this.name = name;
        this.group = group;
        this.logo = logo;
        this.current = current;
        this.next = next;
    }
}
