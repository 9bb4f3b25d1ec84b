package unnamed;

/** The segment on screen, the segment being switched to, and the last failure to show. */
public final class SwitchState {
    public final PlaybackSegment activeSegment;
    public final PlaybackSegment candidateSegment;
    public final RequestInfo failure;

    public SwitchState(PlaybackSegment activeSegment, PlaybackSegment candidateSegment, RequestInfo failure) {
        this.activeSegment = activeSegment;
        this.candidateSegment = candidateSegment;
        this.failure = failure;
    }

    /** Kotlin copy form: a set mask bit keeps the value of base for that field. */
    public static SwitchState copy(SwitchState base, PlaybackSegment activeSegment, PlaybackSegment candidateSegment,
            RequestInfo failure, int mask) {
        return new SwitchState(
                (mask & 1) != 0 ? base.activeSegment : activeSegment,
                (mask & 2) != 0 ? base.candidateSegment : candidateSegment,
                (mask & 4) != 0 ? base.failure : failure);
    }
}
