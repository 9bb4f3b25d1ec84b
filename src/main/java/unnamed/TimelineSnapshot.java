package unnamed;

/** A slot's timeline, tagged with the timeline instance (one per prepare) and its channel. */
public final class TimelineSnapshot {
    public final long instanceId;
    public final MediaLabel channel;
    public final PlaybackTimeline timeline;

    public TimelineSnapshot(long instanceId, MediaLabel channel, PlaybackTimeline timeline) {
        this.instanceId = instanceId;
        this.channel = channel;
        this.timeline = timeline;
    }
}
