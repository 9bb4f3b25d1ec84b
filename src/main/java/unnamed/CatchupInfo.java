package unnamed;

/**
 * A playback request for a channel that is not the plain live stream (catch-up of a past
 * programme, or a pending channel switch): what to play, how, and since when it was asked for.
 */
public final class CatchupInfo {
    public final MediaLabel channel;
    public final MediaLabel target;
    public final MediaLabel overrideChannel;
    public final MediaLabel resolvedChannel;
    public final MediaLabel sourceChannel;
    public final ChannelModel sourceInfo;
    public final SourceKey sourceKey;
    public final AutoMode trackPreferences;
    public final Protocol playbackOptions;
    public final RenderMode renderMode;
    public final long requestId;
    public final long startedAtMs;
    public final Long startPosition;

    public CatchupInfo(MediaLabel channel, MediaLabel target, MediaLabel overrideChannel, MediaLabel resolvedChannel, MediaLabel sourceChannel,
            ChannelModel sourceInfo, SourceKey sourceKey, AutoMode trackPreferences, Protocol playbackOptions,
            RenderMode renderMode, long requestId, long startedAtMs, Long startPosition) {
        this.channel = channel;
        this.target = target;
        this.overrideChannel = overrideChannel;
        this.resolvedChannel = resolvedChannel;
        this.sourceChannel = sourceChannel;
        this.sourceInfo = sourceInfo;
        this.sourceKey = sourceKey;
        this.trackPreferences = trackPreferences;
        this.playbackOptions = playbackOptions;
        this.renderMode = renderMode;
        this.requestId = requestId;
        this.startedAtMs = startedAtMs;
        this.startPosition = startPosition;
    }
}
