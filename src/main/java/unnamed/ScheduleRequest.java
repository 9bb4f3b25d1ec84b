package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;

/** A line choice to persist: the source's stored channel list and the config it goes into. */
public final class ScheduleRequest {
    public final String sourceId;
    public final MediaLabel channel;
    public final Programme line;
    public final int index;
    public final ProgramInfo programInfo;
    public final List storedChannels;
    public final LoadedConfig config;
    public final Continuation continuation;

    public ScheduleRequest(String sourceId, MediaLabel channel, Programme line, int index, ProgramInfo programInfo, List storedChannels,
            LoadedConfig config, Continuation continuation) {
        this.sourceId = sourceId;
        this.channel = channel;
        this.line = line;
        this.index = index;
        this.programInfo = programInfo;
        this.storedChannels = storedChannels;
        this.config = config;
        this.continuation = continuation;
    }
}
