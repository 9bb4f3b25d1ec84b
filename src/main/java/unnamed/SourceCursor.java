package unnamed;

/** A cursor value that SuspendState keeps across a suspension. Nothing calls a member of it. */
public interface SourceCursor {
}
