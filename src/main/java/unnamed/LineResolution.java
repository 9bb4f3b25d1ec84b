package unnamed;

/**
 * What a failed line leads to: switched is true with the segment to play next; otherwise failure
 * describes the error to show, and shouldReport asks for a diagnostic report.
 */
public final class LineResolution {
    public final PlaybackSegment segment;
    public final boolean switched;
    public final RequestInfo failure;
    public final boolean shouldReport;

    public LineResolution(PlaybackSegment segment, boolean switched, RequestInfo failure, boolean shouldReport) {
        this.segment = segment;
        this.switched = switched;
        this.failure = failure;
        this.shouldReport = shouldReport;
    }
}
