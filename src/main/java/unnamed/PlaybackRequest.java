package unnamed;

/** A request to play a channel, with the switch generation it belongs to and where to resume. */
public final class PlaybackRequest {
    public final MediaLabel channel;
    public final long generation;
    public final Long resumePositionMs;

    public PlaybackRequest(MediaLabel channel, long generation, Long resumePositionMs) {
        this.channel = channel;
        this.generation = generation;
        this.resumePositionMs = resumePositionMs;
    }
}
