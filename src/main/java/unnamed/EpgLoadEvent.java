package unnamed;

/** An EPG load of a source starting (phase STARTED) or done (COMPLETED, with timing and error type). */
public final class EpgLoadEvent {
    public enum Phase {
        STARTED,
        COMPLETED
    }

    public final Phase phase;
    public final String sourceId;
    public final int channelCount;
    public final int programmeChannelCount;
    public final long elapsedMs;
    public final String errorType;

    public EpgLoadEvent(Phase phase, String sourceId, int channelCount, int programmeChannelCount, long elapsedMs, String errorType) {
        this.phase = phase;
        this.sourceId = sourceId;
        this.channelCount = channelCount;
        this.programmeChannelCount = programmeChannelCount;
        this.elapsedMs = elapsedMs;
        this.errorType = errorType;
    }
}
