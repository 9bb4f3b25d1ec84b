package unnamed;

import java.util.Objects;

/**
 * A request to switch a channel to its line at index (programmeId guards against a changed list).
 */
public final class ChannelSelection {
    public final String channelId;
    public final int index;
    public final ProgrammeId programmeId;

    public ChannelSelection(String channelId, int index, ProgrammeId programmeId) {
        this.channelId = channelId;
        this.index = index;
        this.programmeId = programmeId;
    }



    /** The channel playback is about: a catch-up's target when there is one, else channel. */
    public static MediaLabel effectiveChannel(MediaLabel channel, CatchupInfo catchup) {
        return catchup != null && catchup.target != null ? catchup.target : channel;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChannelSelection)) return false;
        ChannelSelection o = (ChannelSelection) other;
        return Objects.equals(channelId, o.channelId)
                && index == o.index
                && Objects.equals(programmeId, o.programmeId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(channelId, index, programmeId);
    }

    @Override
    public String toString() {
        return "ChannelSelection(" + "channelId=" + channelId + ", " + "index=" + index + ", " + "programmeId=" + programmeId + ")";
    }
}
