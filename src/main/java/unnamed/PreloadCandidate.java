package unnamed;

/** A neighbour channel to preload, with its lines and its planning info. */
public final class PreloadCandidate {
    public final MediaLabel channel;
    public final PlaybackSegment segment;
    public final CandidateInfo info;

    public PreloadCandidate(MediaLabel channel, PlaybackSegment segment, CandidateInfo info) {
        this.channel = channel;
        this.segment = segment;
        this.info = info;
    }
}
