package unnamed;

/** A queued seek: the target position and whether it resumes an earlier session. */
public final class SeekRequest {
    public final long positionMs;
    public final boolean resume;

    public SeekRequest(long positionMs, boolean resume) {
        this.positionMs = positionMs;
        this.resume = resume;
    }
}
